// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.craftbukkit.v1_7_R1.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Slots are held in a plain array rather than in the server inventory that Bukkit's CraftInventory
 * wraps.
 */
public class CraftInventory implements Inventory {
	private final ItemStack[] items;
	private final String title;

	public CraftInventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int amount = add[i].getAmount(), max = add[i].getType().getMaxStackSize();
			for (ItemStack s : items) {
				if (amount > 0 && add[i].isSimilar(s) && s.getAmount() < max) {
					int n = Math.min(amount, max - s.getAmount());
					s.setAmount(s.getAmount() + n);
					amount -= n;
				}
			}
			for (int j = 0; amount > 0 && j < items.length; j++) {
				if (items[j] == null) {
					items[j] = copy(add[i], Math.min(amount, max));
					amount -= items[j].getAmount();
				}
			}
			if (amount > 0) {
				left.put(i, copy(add[i], amount));
			}
		}
		return left;
	}

	public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < remove.length; i++) {
			int amount = remove[i].getAmount();
			for (int j = 0; amount > 0 && j < items.length; j++) {
				if (remove[i].isSimilar(items[j])) {
					int n = Math.min(amount, items[j].getAmount());
					items[j].setAmount(items[j].getAmount() - n);
					amount -= n;
					if (items[j].getAmount() == 0) {
						items[j] = null;
					}
				}
			}
			if (amount > 0) {
				left.put(i, copy(remove[i], amount));
			}
		}
		return left;
	}

	private static ItemStack copy(ItemStack item, int amount) {
		ItemStack c = item.clone();
		c.setAmount(amount);
		return c;
	}

	/** A player's 36 slots */
	public static class PlayerInv extends CraftInventory implements PlayerInventory {
		public PlayerInv() {
			super(36, "container.inventory");
		}

		public ItemStack getItemInHand() {
			// Always slot 0 here; Bukkit reads the hotbar slot the player has selected.
			return getItem(0) != null ? getItem(0) : new ItemStack(Material.AIR, 0);
		}
	}
}
