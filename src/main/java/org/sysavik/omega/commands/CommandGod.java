/*
 * Toggles god mode for the sender, or for a named user when the sender has god.others. After each
 * toggle, the state is read back to choose between the godEnable and godDisable messages.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandGod extends OmegaCommand {

	public CommandGod() {
		super("god", "Whats damage?", "/god <player>", "");
		setPermission("god");
		setSecondaryPermission("others");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if(sender.isPlayer()) {
			User user = sender.getUser();
			// An empty first argument toggles the sender's own state, and the message is picked
			// after the toggle so it reports the new state.
			if(args[0].length() == 0) {
				user.toggleGod();
				if(user.isGod()) {
					user.sendMessage(user.getMessage("godEnable"));
				}else {
					user.sendMessage(user.getMessage("godDisable"));
				}
			}else if(args.length == 1) {
				// Without god.others the sender gets noPerm whatever name was given; with it, an
				// unknown name gives unknown-player.
				if(user.hasPermission("god.others") && Omega.getInstance().getUserByName(args[0]) == null) {
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}else if(user.hasPermission("god.others")) {
					User target = Omega.getInstance().getUserByName(args[0]);
					target.toggleGod();
					if(target.isGod()) {
						// Only the target is told of the change; the sender gets no confirmation.
						target.sendMessage(target.getMessage("godEnable"));
					}else
						target.sendMessage(target.getMessage("godDisable"));
				}else
					user.sendErrorMessage(user.getMessage("noPerm"));
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
