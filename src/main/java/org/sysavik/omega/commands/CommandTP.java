/*
 * Handles /tp for players. One name moves the sender to that user, and two names move the first
 * user to the second but need tp.others. Both cases go through teleport's checks.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandTP extends OmegaCommand {

	public CommandTP() {
		super("tp", "Teleport to a player, or a player to another.", "/tp <player>, <player> <target>", "");
		setPermission("tp");
		setSecondaryPermission("others");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			// An empty single argument falls through to the usage message.
			if (args.length == 1 && args[0].length() > 0) {
				teleport(user, user, Omega.getInstance().getUserByName(args[0]));
			} else if (args.length == 2) {
				if (user.hasPermission("tp.others")) {
					teleport(user, Omega.getInstance().getUserByName(args[0]), Omega.getInstance().getUserByName(args[1]));
				} else {
					user.sendErrorMessage(user.getMessage("noPerm"));
				}
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}

	private void teleport(User user, User player, User target) {
		// Missing or offline targets are caught first, so isTpToggle is never asked of a null
		// target.
		if (player == null || target == null || !target.isOnline()) {
			user.sendErrorMessage(user.getMessage("unknown-player"));
		} else if (target.isTpToggle()) {
			// A target with teleports toggled off refuses the request, and the message names that
			// target.
			user.sendErrorMessage(user.getMessage("tpToggled").replace("<player>", target.getName()));
		} else {
			player.teleport(target.getLocation());
		}
	}
}
