// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	boolean setType(Material type);

	/** A snapshot of the block: a Sign for a sign */
	BlockState getState();

	Location getLocation();
}
