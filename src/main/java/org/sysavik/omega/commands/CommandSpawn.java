/*
 * Teleports the sending player to the spawn location held in the plugin settings; other senders
 * and any arguments are ignored.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;

public class CommandSpawn extends OmegaCommand {

	public CommandSpawn() {
		super(
				"spawn", // command label
				"Teleport to the spawnpoint.", // command description
				"/spawn", // command usage
				"" // command aliases
		);
		setPermission("spawn");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			sender.getUser().teleport(Omega.getInstance().getSettings().getSpawn());
		}
		return false;
	}

}
