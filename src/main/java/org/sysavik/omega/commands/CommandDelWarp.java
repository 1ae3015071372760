/*
 * Deletes a server warp by name for a player sender and confirms with the deleteWarp message; any
 * argument count but one shows usage.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandDelWarp extends OmegaCommand{

	public CommandDelWarp() {
		super("delwarp", "Delete a specified warp", "/delwarp <name>", "deletewarp");
		this.setPermission("delwarp");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		if (sender.isPlayer()){
			User user = sender.getUser();
			if (args.length == 1){
				// Delete the warp named args[0], or list the warps if it doesn't exist
				if (Omega.getInstance().getSettings().isWarp(args[0])){
					// isWarp matched ignoring case, while deleteWarp uses the name exactly as
					// typed.
					Omega.getInstance().getSettings().deleteWarp(args[0]);
					user.sendMessage(user.getMessage("deleteWarp").replace("<warp>", args[0]));
				}
				else {
					// Unlike the home list, the warp list is sent as an error message.
					user.sendErrorMessage(ChatColor.GOLD + "Warps: " + Util.convertToString(Omega.getInstance().getSettings().getAllWarps()));
				}
			}
			else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
