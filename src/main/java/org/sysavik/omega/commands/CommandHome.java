/*
 * Teleports the sender to one of their homes. With no name, a single home is used directly and
 * several homes are listed; with a name that is not a home, all homes are listed.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandHome extends OmegaCommand {
	public CommandHome() {
		super("home", "Teleport to a specified set home.", "/home <name>", "");
		setPermission("home");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args[0].length() == 0) {
				// Zero homes gives an error, and exactly one home teleports without needing a
				// name.
				if (user.getAllHomes().size() == 0) {
					user.sendErrorMessage("You have no homes!");
				}else if(user.getAllHomes().size() == 1) {
					// The home collection is turned into a list to take its only element.
					String homeName = Util.convertToStringList(user.getAllHomes()).get(0);
					user.teleportToHome(homeName);
				} else {
					user.sendErrorMessage("Homes: " + Util.convertToString(user.getAllHomes()));
				}
			}else if(args.length == 1) {
				if(user.hasHome(args[0])) {
					user.teleportToHome(args[0]);
				}else {
					user.sendErrorMessage("Homes: " + Util.convertToString(user.getAllHomes()));
				}
			}else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
