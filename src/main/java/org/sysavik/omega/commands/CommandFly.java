package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandFly extends OmegaCommand {

	public CommandFly() {
		super("fly", "Explore the skys.", "/fly <player, speed>, <player> <speed>", "");
		setPermission("fly");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				if (!Util.isInt(args[0])) {
					user.toggleFlying();
					if (user.isFlying()) {
						user.sendMessage(user.getMessage("flyEnable"));
					} else {
						user.sendMessage(user.getMessage("flyDisable"));
					}
				} else {
					float speed = Float.parseFloat(args[0]);
					user.sendMessage(user.getMessage("setFlySpeed").replace("<originalSpeed>", user.flySpeed() + "").replace("<speed>", speed + ""));
					user.setFlySpeed(speed);
					
					if (speed > 1.0 || speed < 0.0)
						user.sendErrorMessage(user.getMessage("flySpeedError"));
				}
			} else if (args.length == 2) {
				if (Omega.getInstance().getUserByName(args[0]) != null) {
					User player = Omega.getInstance().getUserByName(args[0]);
					float speed = Float.parseFloat(args[1]);

					player.sendMessage(player.getMessage("setFlySpeed").replace("<originalSpeed>", player.flySpeed() + "").replace("<speed>", speed + ""));
					user.sendMessage(user.getMessage("setFlySpeed").replace("<originalSpeed>", player.flySpeed() + "").replace("<speed>", speed + ""));
					player.setFlySpeed(speed);
					
					if (speed > 1.0 || speed < 0.0)
						user.sendErrorMessage(user.getMessage("flySpeedError"));
				} else {
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}
			} else {
				user.sendErrorMessage(getUsuage());
			}
		} else if (sender.isConsole()) {
			if (args.length == 1) {
				if (Omega.getInstance().getUserByName(args[0]) != null) {
					User user = Omega.getInstance().getUserByName(args[0]);
					user.toggleFlying();
					if (user.isFlying())
						user.sendMessage(user.getMessage("flyEnable"));
					else
						user.sendMessage(user.getMessage("flyDisable"));
				} else
					sender.sendMessage("Unknown player");
			}
		}
		return false;
	}
}
