package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandSetWarp extends OmegaCommand {

	public CommandSetWarp() {
		super(
				"setwarp", // command label
				"Create a specificed warp", // command description
				"/setwarp <name>", // command usage
				"" // command aliases
		);
		
		setPermission("setwarp");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				// An existing warp name is refused rather than overwritten.
				if (!Omega.getInstance().getSettings().isWarp(args[0])) {
					// The warp is stored at the player's current location.
					Omega.getInstance().getSettings().createNewWarp(args[0], sender.getPlayer().getLocation());
					user.sendMessage(user.getMessage("createWarp") + " " + args[0]);
				} else {
					user.sendErrorMessage(user.getMessage("createWarpError"));
				}
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
