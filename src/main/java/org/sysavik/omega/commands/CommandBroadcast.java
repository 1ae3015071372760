/*
 * Joins all arguments with single spaces, so ["hi", "all"] becomes "hi all", and broadcasts it
 * after a colored Broadcast tag; it returns false for any sender.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.sysavik.omega.Omega;

public class CommandBroadcast extends OmegaCommand{

	public CommandBroadcast() {
		super("broadcast", "Broadcasts a message to the entire server.", "/broadcast <message>", "");
		this.setPermission("broadcast");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		String message = "";
		for (String arg : args){
			message += (message.length() > 0 ? " " : "") + arg;
		}
		Omega.getInstance().broadcastMessage(ChatColor.DARK_PURPLE + "[" + ChatColor.GRAY + "Broadcast" + ChatColor.DARK_PURPLE + "] " + ChatColor.DARK_AQUA + message);
		return false;
	}
}
