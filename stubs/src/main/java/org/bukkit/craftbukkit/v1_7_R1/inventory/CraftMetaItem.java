// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.craftbukkit.v1_7_R1.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** An item's meta; its text is what stacks compare to know whether they merge */
public class CraftMetaItem implements ItemMeta {
	public static ItemMeta of(Material type) {
		return type == Material.SKULL_ITEM ? new Skull() : new CraftMetaItem();
	}

	@Override
	public CraftMetaItem clone() {
		try {
			return (CraftMetaItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	/**
	 * Always empty here, so plain metas all compare alike; the real one lists the meta's fields.
	 */
	@Override
	public String toString() {
		return "";
	}

	static class Skull extends CraftMetaItem implements SkullMeta {
		private String owner;

		public String getOwner() {
			return owner;
		}

		/** Player names have at most 16 characters */
		public boolean setOwner(String owner) {
			if (owner != null && owner.length() > 16) {
				return false;
			}
			this.owner = owner;
			return true;
		}

		@Override
		public String toString() {
			return owner == null ? "" : "owner=" + owner;
		}
	}
}
