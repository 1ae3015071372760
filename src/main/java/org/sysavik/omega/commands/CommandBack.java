/*
 * Teleports a player sender to their latest back location from User; other senders are ignored and
 * execute always returns false.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandBack extends OmegaCommand{

	public CommandBack() {
		super("back", "Teleports you back to last saved location.", "/back", "");
		setPermission("back");
		setOmegaVersion("1.0.5");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		if (sender.isPlayer()){
			User user = sender.getUser();
			user.teleport(user.getLatestBackLocation());
		}
		return false;
	}
}
