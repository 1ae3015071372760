// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.block;

public interface BlockState {
	/** Writes the snapshot back to its block, if the block is still of its type */
	boolean update();
}
