/*
 * Toggles a player sender's afk state and broadcasts a gray notice of the new state; console
 * senders get no effect, and false is always returned.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandAfk extends OmegaCommand{

	public CommandAfk() {
		super("afk", "Marks you as away-from-keyboard", "/afk", "");
		this.setPermission("afk");
		
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		if (sender.isPlayer()){
			User user = sender.getUser();
			user.toggleAfk();
			// Checked after the toggle, so it reports the new state.
			if (user.isAfk()){
				Omega.getInstance().broadcastMessage(ChatColor.GRAY + user.getName() + " is now afk");
			}
			else {
				Omega.getInstance().broadcastMessage(ChatColor.GRAY + user.getName() + " is no longer afk");
			}
		}
		return false;
	}
}
