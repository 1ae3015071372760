/*
 * Spawns one or more entities of a named type at the sending player's location.
 */
package org.sysavik.omega.commands;

import org.bukkit.entity.EntityType;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandSpawnMob extends OmegaCommand {

	public CommandSpawnMob() {
		super(
				"spawnmob", // command label
				"Spawns a mob.", // command description
				"/spawnmob <entityName> <amount>", // command usage
				"spawnentity" // command aliases
		);
		setPermission("spawnmob");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			// With any argument count other than one or two, nothing is sent back.
			if (args.length == 1 || args.length == 2) {
				// A numeric first argument is rejected with spawnmob-id, so types must be given by
				// name.
				if (!Util.isInt(args[0])) {
					EntityType entT = null;
					try {
						// The name is upper-cased and spaces become underscores before the enum
						// lookup, e.g. "zombie" becomes ZOMBIE; an unknown name throws, which is
						// turned into null.
						entT = EntityType.valueOf(args[0].toUpperCase().replace(" ", "_"));
					} catch (IllegalArgumentException e) {
						entT = null;
					}
					if (entT != null)
					{
						// A numeric second argument repeats the spawn that many times, so 0 or a
						// negative count spawns nothing but still reports success; a non-numeric
						// count spawns one.
						if (args.length == 2 && Util.isInt(args[1])) {
							for (int i = 0; i < Integer.parseInt(args[1]); i++) {
								user.getLocation().getWorld().spawnEntity(user.getLocation(), entT);
							}
						} else {
							user.getLocation().getWorld().spawnEntity(user.getLocation(), entT);
						}
						user.sendMessage(user.getMessage("spawnentity").replace("<entity>", entT.name()));
					} else {
						user.sendErrorMessage(user.getMessage("spawnentity-unknown"));
					}
				} else {
					user.sendErrorMessage(user.getMessage("spawnmob-id"));
				}
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
