/*
 * Lists kits when the first argument is empty, and otherwise tries to give the named kit.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandKit extends OmegaCommand {

	public CommandKit() {
		super("kit", "Obtains the specified kit or views all available kits.", "/kit <kitName>", "kits");
		setPermission("kit");
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if(sender.isPlayer()) {
			User user = sender.getUser();
			if(args[0].length() == 0) {
				user.getKitList(user.getOnlinePlayer());
			}else if(args.length == 1) {
				// A confirmation is sent only when giveKit returns true; on false this method
				// sends nothing.
				if(user.giveKit(args[0]))
					user.sendMessage("Have fun with your kit!");
			}else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
