// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit;

/** In the real API's order: the ordinal is not the game's number, getValue() is. */
public enum GameMode {
	CREATIVE(1), SURVIVAL(0), ADVENTURE(2);

	private final int value;

	GameMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
