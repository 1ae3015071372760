/*
 * Rejects the pending teleport request stored on the calling player, tells the requester who
 * refused, clears the stored requester and confirms to the caller.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandTpaDeny extends OmegaCommand {

	public CommandTpaDeny() {
		super("tpadeny", "Reject a teleport request.", "/tpadeny", "");
		this.setPermission("tpadeny");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args[0].length() == 0) {
				if (user.getTPAUser() != null) {
					// The denial text is looked up through the requester's getMessage rather than
					// the caller's, with the caller's nick filled in.
					user.getTPAUser().sendErrorMessage(
							user.getTPAUser().getMessage("tpaDenied").replace("<player>", user.getNick()));
					user.setTPAUser(null);
					user.sendMessage(user.getMessage("tpaDenie"));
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
