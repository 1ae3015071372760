// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** An item stack lying on the ground */
public interface Item extends Entity {
	ItemStack getItemStack();
}
