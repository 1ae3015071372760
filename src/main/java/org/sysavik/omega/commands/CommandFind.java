/*
 * Lets a player look up enum constant names by substring. The first argument picks the item
 * (Material) or mob (EntityType) list, and the second is the search text. Each match is sent as
 * its own line, followed by a count. Anything other than "item" or "mob", or a missing search
 * text, gets the usage message. Non-player senders get no reply.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.sysavik.omega.User;

public class CommandFind extends OmegaCommand {

	public CommandFind() {
		super("find", "Easy way to get the proper names for items and mobs.", "/find <item, mob> <name>",
		      "");
		setPermission("find");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {

		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args[0].equalsIgnoreCase("item")) {
				if (args.length > 1) {
					int found = 0;
					for (Material mat : Material.values()) {
						// Both sides are lowercased, so the match ignores case; for example
						// "sword" matches DIAMOND_SWORD and IRON_SWORD.
						if (mat.name().toLowerCase().contains(args[1].toLowerCase())) {
							user.sendMessage(ChatColor.GRAY + "Found item: "
							      + ChatColor.GOLD + mat.name());
							found++;
						}
					}
					// The total is sent even when it is zero, so an empty search still gets a
					// reply.
					user.sendMessage(ChatColor.GRAY + "Found " + ChatColor.GOLD + found
					      + ChatColor.GRAY + " items.");
					return false;
				} else {
					user.sendErrorMessage(getUsage());
				}
			} else if (args[0].equalsIgnoreCase("mob")) {
				if (args.length > 1) {
					int found = 0;
					// This is the same substring scan as the item branch, run over entity types
					// instead of materials.
					for (EntityType mat : EntityType.values()) {
						if (mat.name().toLowerCase().contains(args[1].toLowerCase())) {
							user.sendMessage(ChatColor.GRAY + "Found entity: "
							      + ChatColor.GOLD + mat.name());
							found++;
						}
					}
					user.sendMessage(ChatColor.GRAY + "Found " + ChatColor.GOLD + found
					      + ChatColor.GRAY + " entities.");
					return false;
				} else {
					user.sendErrorMessage(getUsage());
				}
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}

}
