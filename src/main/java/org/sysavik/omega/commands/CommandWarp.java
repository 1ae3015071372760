/*
 * Teleports the calling player to a warp stored in the settings. A name that is not a known warp
 * shows the list of every warp instead, so an unknown name doubles as a listing.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandWarp extends OmegaCommand {

	public CommandWarp() {
		super("warp", "List all warps or warp to the specified location.", "/warp <name>", "");
		this.setPermission("warp");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				if (Omega.getInstance().getSettings().isWarp(args[0])) {
					user.teleport(Omega.getInstance().getSettings().getWarpLocation(args[0]));
					user.sendMessage(user.getMessage("warp").replace("<warp>", args[0]));
				} else {
					// All warp names are joined by Util.convertToString under a gold heading and
					// sent through the error channel.
					user.sendErrorMessage(ChatColor.GOLD + "Warps: " + ChatColor.RESET
							+ Util.convertToString(Omega.getInstance().getSettings().getAllWarps()));
				}
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}

		return false;
	}

}
