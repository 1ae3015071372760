/*
 * Gives the sender an item stack chosen by numeric material id or by material name. A meta value
 * may follow a colon, and an amount may follow as the second word. The meta value becomes the
 * stack's durability. Unknown materials give itemspawn-unknown, and a colon without a numeric meta
 * gives itemspawn-meta.
 */
package org.sysavik.omega.commands;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandItem extends OmegaCommand {
	public CommandItem() {
		super("item", "Gives yourself a item.", "/item <id:meta, name> <amount>", "i, it");
		setPermission("item");
	}

	/**
	 * Numeric lookups use the deprecated Material.getMaterial(int), hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			Player player = sender.getPlayer();
			User user = sender.getUser();

			if (args.length == 1 || args.length == 2) {
				// The amount is the second word when it is a whole number, otherwise 1, so "/item
				// stone abc" gives one stone.
				int amount = (args.length == 2 ? (args[1] != null ? (Util
						.isInt(args[1]) ? Integer.parseInt(args[1]) : 1) : 1)
						: 1);
				if (args[0].contains(":")) {
					String[] item = args[0].split(":");
					// "stone:" splits to a single element and "stone:red" has a non-numeric meta;
					// both give itemspawn-meta.
					if (item.length > 1 && Util.isInt(item[1])) {
						if (Util.isInt(item[0])) {
							if (Material.getMaterial(Integer.parseInt(item[0])) != null) {
								ItemStack itemStack = new ItemStack(
										Material.getMaterial(Integer
												.parseInt(item[0])));
								itemStack
										.setDurability((short) Integer
												.parseInt(item[1]));
								itemStack.setAmount(amount);
								player.getInventory().addItem(itemStack);
							} else
								user.sendErrorMessage(user
										.getMessage("itemspawn-unknown"));
						} else {
							// Names are upper-cased before lookup, so "stone:1" gives STONE with
							// durability 1.
							if (Material.getMaterial(item[0].toUpperCase()) != null) {
								ItemStack itemStack = new ItemStack(
										Material.getMaterial(item[0]
												.toUpperCase()));
								itemStack
										.setDurability((short) Integer
												.parseInt(item[1]));
								itemStack.setAmount(amount);
								player.getInventory().addItem(itemStack);
							} else
								user.sendErrorMessage(user
										.getMessage("itemspawn-unknown"));
						}
					} else
						user.sendErrorMessage(user
								.getMessage("itemspawn-meta"));
				} else {
					if (Util.isInt(args[0])) {
						if (Material.getMaterial(Integer.parseInt(args[0])) != null) {
							ItemStack itemStack = new ItemStack(
									Material.getMaterial(Integer
											.parseInt(args[0])));
							itemStack.setAmount(amount);
							player.getInventory().addItem(itemStack);
						} else
							user.sendErrorMessage(user
									.getMessage("itemspawn-unknown"));
					} else {
						// Without a colon no durability is set, so "/item stone 64" gives 64
						// STONE.
						if (Material.getMaterial(args[0].toUpperCase()) != null) {
							ItemStack itemStack = new ItemStack(
									Material.getMaterial(args[0].toUpperCase()));
							itemStack.setAmount(amount);
							player.getInventory().addItem(itemStack);
						} else
							user.sendErrorMessage(user
									.getMessage("itemspawn-unknown"));
					}
				}
			} else
				user.sendErrorMessage(getUsage());
		}
		return false;
	}
}
