/*
 * Deletes one of a player sender's homes by name, confirming with the deleteHome message; any
 * argument count but one shows usage.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandDelHome extends OmegaCommand{

	public CommandDelHome() {
		super("delhome", "Delete a specified home", "/delhome <name>", "deletehome");
		this.setPermission("delhome");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		if (sender.isPlayer()){
			User user = sender.getUser();
			if (args.length == 1){
				// Delete the home named args[0], or list the homes if it doesn't exist
				if (user.hasHome(args[0])){
					user.deleteHome(args[0]);
					// <home> is filled with the name as typed.
					user.sendMessage(user.getMessage("deleteHome").replace("<home>", args[0]));
				}
				else {
					// Sent as a normal message, with a gold label.
					user.sendMessage(ChatColor.GOLD + "Homes: " + ChatColor.RESET + Util.convertToString(user.getAllHomes()));
				}
			}
			else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
    
}
