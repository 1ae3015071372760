// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.block;

public interface Sign extends BlockState {
	String[] getLines();

	String getLine(int index);

	void setLine(int index, String line);
}
