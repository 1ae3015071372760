// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.inventory;

/** What a player has open: the top inventory above their own */
public abstract class InventoryView {
	public abstract Inventory getTopInventory();
}
