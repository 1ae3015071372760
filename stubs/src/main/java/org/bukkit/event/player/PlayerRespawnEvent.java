// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	private Location location;

	public PlayerRespawnEvent(Player player, Location location) {
		super(player);
		this.location = location;
	}

	public Location getRespawnLocation() {
		return location;
	}

	public void setRespawnLocation(Location location) {
		if (location == null || location.getWorld() == null) {
			throw new IllegalArgumentException("Respawn location and its world can not be null");
		}
		this.location = location;
	}
}
