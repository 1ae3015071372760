/*
 * Toggles a name in the sender's ignore list: a name already present is removed and an absent one
 * is added, with a matching message each way.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandIgnore extends OmegaCommand {

	public CommandIgnore() {
		super("ignore", "Ignore or unignore other players.", "/ignore <player>", "");
		setPermission("ignore");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				// The word is used as typed and is not looked up as a player, so any string can be
				// added.
				String player = args[0];
				
				if (user.getIgnoredPlayers().contains(player)) {
					user.removeIgnoredPlayer(player);
					user.sendMessage(user.getMessage("ignoreDel").replace("<player>", player));
				} else {
					user.addIgnoredPlayer(player);
					user.sendMessage(user.getMessage("ignoreAdd").replace("<player>", player));
				}
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
