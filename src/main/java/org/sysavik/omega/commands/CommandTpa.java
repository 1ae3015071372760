/*
 * Handles a player's request to teleport to another player. It looks up the target by name, and
 * unless the target ignores the requester, it stores the requester and a countdown on the target
 * and notifies the target. The requester gets a confirmation in either case, and the stored
 * requester is what the accept and deny commands later read.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandTpa extends OmegaCommand {

	public CommandTpa() {
		super("tpa", "Request to teleport to the specified player.", "/tpa <player>", "");
		this.setPermission("tpa");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				User target = Omega.getInstance().getUserByName(args[0]);
				if (target == null) {
					user.sendErrorMessage(user.getMessage("unknown-player"));
					return false;
				}
				if (!target.getIgnoredPlayers().contains(user.getName())) {
					target.setTPAUser(user);
					// The countdown uses the same configured request time that fills the seconds
					// placeholder in the target's message.
					target.setTpaTime(Omega.getInstance().getSettings().getTpaRequestTime());
					target.sendMessage(target.getMessage("tpaRequested")
							.replace("<requester>", user.getNick())
							.replace("<seconds>", Omega.getInstance().getSettings().getTpaRequestTime() + ""));
				}
				user.sendMessage(user.getMessage("tpaRequest").replace("<requested>", target.getNick()));
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		return false;
	}

}
