// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import org.bukkit.craftbukkit.v1_7_R1.entity.CraftEntity;
import org.bukkit.entity.EntityType;

public abstract class Entity {
	private static int entityCount;
	private final int id = ++entityCount;
	public World world;
	public double locX, locY, locZ;
	public float yaw, pitch;
	protected CraftEntity bukkitEntity;

	public Entity(World world) {
		this.world = world;
	}

	abstract EntityType type();

	public int getId() {
		return id;
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public CraftEntity getBukkitEntity() {
		if (bukkitEntity == null) {
			bukkitEntity = new CraftEntity(this, type());
		}
		return bukkitEntity;
	}
}
