/*
 * Creates a named home for the sending player, or one called "main" when the first argument is
 * empty, as long as the player has fewer homes than their maximum.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandSetHome extends OmegaCommand {

	public CommandSetHome() {
		super(
				"sethome", // command label
				"Create a specified home", // command description
				"/sethome <name>", // command usage
				"" // command aliases
		);
		setPermission("sethome");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			// An empty first argument selects the default name before the argument count is looked
			// at.
			if (args[0].length() == 0) {
				// The limit is strict: a player allowed 3 homes who already has 3 gets
				// createHomeError.
				if (user.getAllHomes().size() < user.getMaxHomes()) {
					user.createNewHome("main");
					user.sendMessage(user.getMessage("createHome").replace("<home>", "main"));
				} else {
					user.sendErrorMessage(user.getMessage("createHomeError"));
				}
			} else if (args.length == 1) {
				if (user.getAllHomes().size() < user.getMaxHomes()) {
					user.createNewHome(args[0]);
					user.sendMessage(user.getMessage("createHome").replace("<home>", args[0]));
				} else {
					user.sendErrorMessage(user.getMessage("createHomeError"));
				}
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
