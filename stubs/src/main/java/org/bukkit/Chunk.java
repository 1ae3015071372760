// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit;

import org.bukkit.block.BlockState;

public interface Chunk {
	boolean isLoaded();

	BlockState[] getTileEntities();
}
