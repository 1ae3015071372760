// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import org.bukkit.craftbukkit.v1_7_R1.entity.CraftEntity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** An item stack dropped on the ground */
public class EntityItem extends Entity {
	private final ItemStack stack;

	public EntityItem(World world, ItemStack stack) {
		super(world);
		this.stack = stack;
	}

	EntityType type() {
		return EntityType.DROPPED_ITEM;
	}

	@Override
	public CraftEntity getBukkitEntity() {
		if (bukkitEntity == null) {
			bukkitEntity = new CraftItem();
		}
		return bukkitEntity;
	}

	private class CraftItem extends CraftEntity implements Item {
		CraftItem() {
			super(EntityItem.this, EntityType.DROPPED_ITEM);
		}

		public ItemStack getItemStack() {
			return stack;
		}
	}
}
