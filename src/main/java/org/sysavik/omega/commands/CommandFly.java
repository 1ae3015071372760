/*
 * Toggles flight or sets flight speed for the sender or another user. With one argument, a value
 * shaped like an unsigned decimal sets the sender's own speed, and anything else toggles flight
 * for the sender or a named user. With two arguments, the second sets the named user's speed.
 * Speeds outside 0 to 1 are refused with flySpeedError, and console senders may only toggle a
 * named user's flight.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandFly extends OmegaCommand {

	public CommandFly() {
		super("fly", "Explore the skys.", "/fly <player, speed>, <player> <speed>", "");
		setPermission("fly");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				// The pattern accepts unsigned decimals such as "1", "0.5" or ".5", so a name made
				// only of digits is read as a speed, not a player.
				if (!args[0].matches("\\d*\\.?\\d+")) {
					// no word toggles your own flight, a name that player's
					User target = args[0].length() == 0 ? user : Omega.getInstance().getUserByName(args[0]);
					if (target == null || !target.isOnline()) {
						user.sendErrorMessage(user.getMessage("unknown-player"));
						return false;
					}
					target.toggleFlying();
					if (target.isFlying()) {
						target.sendMessage(target.getMessage("flyEnable"));
					} else {
						target.sendMessage(target.getMessage("flyDisable"));
					}
				} else {
					float speed = Float.parseFloat(args[0]);
					// Both bounds are inclusive: 1.5 fails here while 0 and 1 pass.
					if (speed > 1.0 || speed < 0.0) {
						user.sendErrorMessage(user.getMessage("flySpeedError"));
					} else {
						// The message is built before setFlySpeed, so <originalSpeed> shows the
						// old value.
						user.sendMessage(user.getMessage("setFlySpeed").replace("<originalSpeed>", user.flySpeed() + "").replace("<speed>", speed + ""));
						user.setFlySpeed(speed);
					}
				}
			} else if (args.length == 2) {
				User player = Omega.getInstance().getUserByName(args[0]);
				if (player != null && player.isOnline()) {
					// A non-numeric second argument becomes -1, which falls below 0 and gets the
					// same flySpeedError as an out-of-range number.
					float speed = args[1].matches("\\d*\\.?\\d+") ? Float.parseFloat(args[1]) : -1;

					if (speed > 1.0 || speed < 0.0) {
						user.sendErrorMessage(user.getMessage("flySpeedError"));
					} else {
						player.sendMessage(player.getMessage("setFlySpeed").replace("<originalSpeed>", player.flySpeed() + "").replace("<speed>", speed + ""));
						// Both messages read player.flySpeed() before the speed is changed on the
						// next line, so each shows the old speed.
						user.sendMessage(user.getMessage("setFlySpeed").replace("<originalSpeed>", player.flySpeed() + "").replace("<speed>", speed + ""));
						player.setFlySpeed(speed);
					}
				} else {
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}
			} else {
				user.sendErrorMessage(getUsage());
			}
		} else if (sender.isConsole()) {
			// Other argument counts from the console do nothing.
			if (args.length == 1) {
				User user = Omega.getInstance().getUserByName(args[0]);
				if (user != null && user.isOnline()) {
					user.toggleFlying();
					if (user.isFlying())
						user.sendMessage(user.getMessage("flyEnable"));
					else
						user.sendMessage(user.getMessage("flyDisable"));
				} else
					sender.sendMessage("Unknown player");
			}
		}
		return false;
	}
}
