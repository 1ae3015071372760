/*
 * Sets the game mode of the sender, or of a named user when the sender has gamemode.others. The
 * mode string is passed unchanged to User.setGamemode.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandGamemode extends OmegaCommand {
	public CommandGamemode() {
		super("gamemode", "Change a players gamemode.", "/gamemode <mode>", "gm");
		setPermission("gamemode");
		setSecondaryPermission("others");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				user.setGamemode(args[0]);
			} else if (args.length == 2) {
				// Permission is tested before the lookup result matters, so a sender without
				// gamemode.others gets noPerm even for an unknown name.
				if(user.hasPermission("gamemode.others") && Omega.getInstance().getUserByName(args[0]) == null) {
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}else if(user.hasPermission("gamemode.others")) {
					User target = Omega.getInstance().getUserByName(args[0]);
					target.setGamemode(args[1]);
					// The confirmation reads the mode back from the target, so it shows the enum
					// name after the change rather than the typed text.
					user.sendMessage(user.getMessage("gamemodeSetOther").replace("<gameMode>", target.getGamemode().name()).replace("<player>", target.getName()));
				}else
					user.sendErrorMessage(user.getMessage("noPerm"));
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
