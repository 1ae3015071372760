/*
 * Accepts the pending teleport request stored on the calling player. The stored requester is moved
 * to the caller's current location, and the request is then cleared so a second accept reports
 * that there is no request.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandTpaAccept extends OmegaCommand {

	public CommandTpaAccept() {
		super("tpaccept", "Accept a teleport request.", "/tpaccept", "");
		this.setPermission("tpaccept");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args[0].length() == 0) {
				if (user.getTPAUser() != null) {
					user.getTPAUser().teleport(user.getLocation());
					user.setTPAUser(null);
				} else {
					user.sendErrorMessage(user.getMessage("tpaNoRequest"));
				}
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		return false;
	}

}
