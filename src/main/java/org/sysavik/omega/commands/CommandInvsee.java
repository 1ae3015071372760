/*
 * Opens another user's inventory view for the sender by handing the looked-up user to
 * setViewingInventory.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandInvsee extends OmegaCommand {

	public CommandInvsee() {
		super("invsee", "See the inventory of other players.", "/invsee <player>", "inventorysee");
		setPermission("invsee");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				User player = Omega.getInstance().getUserByName(args[0]);
				
				// Only a null lookup is rejected; whether that user is online is not checked here.
				if(player != null) {
					user.setViewingInventory(player);
				} else {
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
