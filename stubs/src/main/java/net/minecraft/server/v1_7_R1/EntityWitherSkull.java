// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import org.bukkit.entity.EntityType;

public class EntityWitherSkull extends Entity {
	public EntityWitherSkull(World world) {
		super(world);
	}

	EntityType type() {
		return EntityType.WITHER_SKULL;
	}
}
