/*
 * Removes every entity of a named type from the sender's world and reports how many were removed.
 * Numeric arguments are refused with spawnmob-id and unknown type names with spawnentity-unknown.
 * Other argument counts do nothing.
 */
package org.sysavik.omega.commands;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandKillAll extends OmegaCommand {

	public CommandKillAll() {
		super("killall", "kill all of a mob.", "/killall <entityName>", "");
		setPermission("kill");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();

			if (args.length == 1) {
				if (!Util.isInt(args[0])) {
					EntityType entT = null;
					// valueOf throws on unknown names instead of returning null
					try {
						// Matching is by enum name in upper case, so "zombie" finds ZOMBIE.
						entT = EntityType.valueOf(args[0]
								.toUpperCase());
					} catch (IllegalArgumentException e) {
						entT = null;
					}
					if (entT != null) {
						int amt = 0;

						// Only the world the sender is in is scanned, and remove() deletes each
						// entity outright rather than killing it.
						for (Entity entity : user.getLocation().getWorld().getEntities()) {
							if (entity.getType().equals(entT)) {
								entity.remove();
								// This count is sent as <amount> in the killall message.
								amt++;
							}
						}

						user.sendMessage(user.getMessage("killall")
								.replace("<entity>", entT.name())
								.replace("<amount>", amt + ""));
					} else {
						user.sendErrorMessage(user.getMessage("spawnentity-unknown"));
					}
				} else {
					user.sendErrorMessage(user.getMessage("spawnmob-id"));
				}
			}
		}
		return false;
	}

}
