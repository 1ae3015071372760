/*
 * Adds an enchantment to the item in the sender's hand, or lists enchantment names. A single
 * argument of any value prints every enchantment name in capitalised form. Two arguments pick the
 * enchantment by numeric id or by name, and the level by number or by the word "natural". Only
 * player senders are handled; other senders fall straight through to the final return.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandEnchant extends OmegaCommand {
	public CommandEnchant() {
		super("enchant", "", "/enchant <enchant> <level, natural>", "");
		setPermission("enchant");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			// Any single argument, even an empty one, takes this branch, so the list is shown
			// whatever word was typed.
			if (args.length == 1) {
				String enchants = "";

				for (Enchantment ench : Enchantment.values()) {
					// Only the first letter stays upper case, e.g. "DAMAGE_ALL" becomes
					// "Damage_all".
					String enchantName = ench.getName().substring(0, 1)
							.toUpperCase()
							+ ench.getName().substring(1).toLowerCase();
					if (enchants.length() == 0) {
						enchants = enchantName;
					} else {
						enchants = enchants + ", " + enchantName;
					}
				}
				user.sendMessage(ChatColor.GOLD + "Enchants: " + ChatColor.RESET + enchants);
			} else if (args.length == 2) {
				Player player = sender.getPlayer();
				ItemStack itemInHand = player.getItemInHand();
				if (itemInHand != null) {
					Enchantment enchantment = null;

					if (Util.isInt(args[0])) {
						enchantment = Enchantment.getById(Integer.parseInt(args[0]));
					} else {
						// Names are matched in upper case, so "damage_all" finds DAMAGE_ALL.
						enchantment = Enchantment.getByName(args[0].toUpperCase().replace(" ", "_"));
					}

					String levelArg = args[1];
					short level = 1;

					if (enchantment != null) {
						if (Util.isInt(levelArg)) {
							// Levels above 32767 cannot fit the short passed on below; "40000" is
							// rejected here with badNumber.
							if (Integer.parseInt(levelArg) > Short.MAX_VALUE) {
								user.sendErrorMessage(user.getMessage("badNumber"));
								return false;
							} else {
								level = Short.parseShort(levelArg);
							}
						} else if (levelArg.equalsIgnoreCase("natural")) {
							// "natural" takes the highest level the enchantment normally allows.
							level = (short) enchantment.getMaxLevel();
						} else {
							user.sendErrorMessage(user.getMessage("intError"));
							return false;
						}
						// addUnsafeEnchantment skips Bukkit's level and item-type checks, so a
						// level such as 100 is applied as given.
						itemInHand.addUnsafeEnchantment(enchantment, level);
					} else {
						sender.getUser().sendErrorMessage(sender.getUser().getMessage("unknown-enchant"));
					}
				}
			} else {
				sender.getUser().sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
