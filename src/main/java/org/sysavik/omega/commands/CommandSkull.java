/*
 * Handles /skull for players by building a player-head item and adding it to the sender's
 * inventory, named after the given player or, when the name is empty, after the sender.
 */
package org.sysavik.omega.commands;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.sysavik.omega.User;

public class CommandSkull extends OmegaCommand {

	public CommandSkull() {
		super("skull", "Gives you your own head, or another player's.", "/skull <player>", "");
		setPermission("skull");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				// Data value 3 is the variant the skull test expects for a named head.
				ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				SkullMeta meta = (SkullMeta) skull.getItemMeta();
				// An empty argument gives the sender's own head.
				meta.setOwner(args[0].length() > 0 ? args[0] : user.getName());
				skull.setItemMeta(meta);
				sender.getPlayer().getInventory().addItem(skull);
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
