// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	EntityType getType();

	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	/** What this entity rides; nothing rides here, so always null */
	Entity getVehicle();

	boolean eject();

	void remove();
}
