/*
 * Moves money from the sending player's balance to a named player's, after checking that the
 * amount passes Util.isInt and that the sender has at least that much.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandPay extends OmegaCommand {
	public CommandPay() {
		super(
				"pay", // command label
				"Pays another player from your balance.", // command description
				"/pay <player> <amount>", // command usage
				"" // command aliases
		);
		
		setPermission("pay");
	}
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 2) {
				User target = Omega.getInstance().getUserByName(args[0]);
				if (target == null) {
					user.sendErrorMessage(user.getMessage("unknown-player"));
				} else if (Util.isInt(args[1])) {
					// The amount is parsed as a double for the balance check and both transfers;
					// the sender is debited before the target is credited, and only the target is
					// told.
					if (user.getMoney() >= Double.parseDouble(args[1])) {
						user.removeMoney(Double.parseDouble(args[1]));
						target.addMoney(Double.parseDouble(args[1]));
						target.sendMessage(user.getName() + " has payed you " + args[1]);
					} else {
						user.sendErrorMessage("Not enough money!");
					}
				} else {
					user.sendErrorMessage("Amount must be a integer!");
				}
			} else {
				sender.getUser().sendErrorMessage(this.getUsage());
			}
		}
		return false;
	}

}
