/*
 * Flips the sender's teleport toggle flag and reports its new state. CommandTpAll skips users
 * whose flag is set.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandTpToggle extends OmegaCommand {

	public CommandTpToggle() {
		super("tptoggle", "Toggles players ability to teleport to you. or to a location", "/tptoggle", "");
		setPermission("tptoggle");
		setOmegaVersion("1.0.5");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {

		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				user.toggleTpToggle();
				// The flag is read after it is flipped, so the message describes the new state.
				if (user.isTpToggle()) {
					user.sendMessage(user.getMessage("tpToggleEnable"));
				} else {
					user.sendMessage(user.getMessage("tpToggleDisable"));
				}
			} else {

				sender.getUser().sendErrorMessage(getUsage());
			}
		}

		return false;
	}

}
