// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.inventory;

import java.util.HashMap;

/** Slots hold copies of what is put in; getItem and getContents give the stacks in the slots themselves */
public interface Inventory {
	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	ItemStack[] getContents();

	/** Fills similar stacks up to their stack size, then empty slots; returns what did not fit, by argument index */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** Takes the amounts away across similar stacks; returns what was missing, by argument index */
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
