// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import org.bukkit.entity.EntityType;

/** Stands in for the game's mob classes too: a mob of the given type */
public class EntityLiving extends Entity {
	private final EntityType type;
	private String customName = "";
	private boolean customNameVisible;

	public EntityLiving(World world, EntityType type) {
		super(world);
		this.type = type;
	}

	EntityType type() {
		return type;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}
}
