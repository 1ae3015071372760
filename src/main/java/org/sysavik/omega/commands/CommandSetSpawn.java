/*
 * Stores the sending player's current location as the spawn point in the plugin settings and
 * confirms with the setspawn message; arguments are ignored.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;

public class CommandSetSpawn extends OmegaCommand {

	public CommandSetSpawn() {
		super("setspawn", // command label
				"Set the spawnpoint to your current position.", // command description
				"/setspawn", // command usage
				"" // command aliases
		);
		setPermission("setspawn");
	}
	
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			Omega.getInstance().getSettings().setSpawn(sender.getPlayer().getLocation());
			sender.getUser().sendMessage(sender.getUser().getMessage("setspawn"));
		}
		return false;
	}


}
