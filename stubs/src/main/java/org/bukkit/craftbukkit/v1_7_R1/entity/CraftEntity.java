// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.craftbukkit.v1_7_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_7_R1.Entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;
import org.bukkit.entity.EntityType;

/** The Bukkit side of a game entity */
public class CraftEntity implements org.bukkit.entity.Entity {
	protected Entity handle;
	private final EntityType type;
	private final UUID uuid = UUID.randomUUID();

	public CraftEntity(Entity handle, EntityType type) {
		this.handle = handle;
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public World getWorld() {
		return handle.world.getWorld();
	}

	public Location getLocation() {
		return new Location(getWorld(), handle.locX, handle.locY, handle.locZ, handle.yaw, handle.pitch);
	}

	public boolean teleport(Location to) {
		handle.world = ((CraftWorld) to.getWorld()).getHandle();
		handle.setLocation(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
		to.getChunk();
		// Always true here; CraftBukkit returns false for a dead entity or one with a passenger.
		return true;
	}

	public org.bukkit.entity.Entity getVehicle() {
		return null;
	}

	public boolean eject() {
		return false;
	}

	public void remove() {
		handle.world.entityList.remove(handle);
	}
}
