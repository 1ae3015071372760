/*
 * Toggles whether the calling player is hidden from others and then reports the new state. The
 * state is read back after the toggle, so the message matches the result. The command is
 * registered with the alias "v".
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandVanish extends OmegaCommand {

	public CommandVanish() {
		super("vanish", "Hide yourself from other players.", "/vanish", "v");
		this.setPermission("vanish");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args[0].length() == 0) {
				user.toggleHidden();
				if (user.isHidden()) {
					user.sendMessage(user.getMessage("vanishOn"));
				} else {
					user.sendMessage(user.getMessage("vanishOff"));
				}
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}

		return false;
	}

}
