/*
 * Sets a display nickname: with one argument the sender's own, with two another online player's,
 * where the second case also needs the nick.others permission.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandNick extends OmegaCommand {

	public CommandNick() {
		super(
				"nick", // command label
				"Change the nickname of yourself or another player.", // command description
				"/nick <nick>, "
						+ " <player> <nick>", // command usage
				"" // command aliases
		);
		setPermission("nick");
		setSecondaryPermission("others");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				user.setNick(args[0]);
				user.sendMessage(user.getMessage("nickChange").replace("<nick>", args[0]));
			} else if (args.length == 2) {
				// With two arguments the first is the target name and the second the new nick; an
				// unknown target gets the unknown-player error before any permission check.
				User target = Omega.getInstance().getUserByName(args[0]);
				if (target != null) {
					if (user.hasPermission("nick.others")) {
						target.setNick(args[1]);
						// The target's notice text is taken from the sender's message set, not the
						// target's.
						target.sendMessage(user.getMessage("nickChange").replace("<nick>", args[1]));
						user.sendMessage(user.getMessage("nickSetOther").replace("<nick>", args[1]).replace("<player>", target.getName()));
					} else {
						user.sendErrorMessage(user.getMessage("noPerm"));
					}
				} else {
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
