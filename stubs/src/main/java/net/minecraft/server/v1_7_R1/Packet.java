// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

/** Its text is what the player is shown */
public abstract class Packet {
	String text;

	@Override
	public String toString() {
		return text;
	}
}
