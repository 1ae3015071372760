// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	/** The stack in the held slot (the first), or air */
	ItemStack getItemInHand();
}
