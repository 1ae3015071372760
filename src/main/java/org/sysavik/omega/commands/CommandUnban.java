/*
 * Lifts the ban on the named player. Unlike the other commands here it does not check whether the
 * sender is a player, and on success it replies through the sender directly.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandUnban extends OmegaCommand {

	public CommandUnban() {
		super("unban", "Unbans the specified player.", "/unban", "");
		this.setPermission("unban");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (args.length == 1) {
			User user = Omega.getInstance().getUserByName(args[0]);
			if (user != null) {
				user.unban();
				sender.sendMessage("You've unbanned " + user.getName());
			} else {
				// An unknown name is reported through the sender's user object and its message
				// lookup.
				sender.getUser().sendErrorMessage(sender.getUser().getMessage("unknown-player"));
			}
		}
		return false;
	}

}
