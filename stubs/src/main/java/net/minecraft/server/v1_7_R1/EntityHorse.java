// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import org.bukkit.entity.EntityType;

public class EntityHorse extends EntityLiving {
	private int age;

	public EntityHorse(World world) {
		super(world, EntityType.HORSE);
	}

	public void setAge(int age) {
		this.age = age;
	}
}
