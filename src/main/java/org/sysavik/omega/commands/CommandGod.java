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
			if(args[0].length() == 0) {
				user.toggleGod();
				if(user.isGod()) {
					user.sendMessage(user.getMessage("godEnable"));
				}else {
					user.sendMessage(user.getMessage("godDisable"));
				}
			}else if(args.length == 1) {
				if(user.hasPermission("god.others") && Omega.getInstance().getUserByName(args[0]) == null) {
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}else if(user.hasPermission("god.others")) {
					User play = Omega.getInstance().getUserByName(args[0]);
					play.toggleGod();
					if(play.isGod()) {
						play.sendMessage(play.getMessage("godEnable"));
					}else
						play.sendMessage(play.getMessage("godDisable"));
				}else
					user.sendErrorMessage(user.getMessage("noPerm"));
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
