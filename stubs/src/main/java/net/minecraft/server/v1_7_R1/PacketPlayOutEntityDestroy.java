// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

public class PacketPlayOutEntityDestroy extends Packet {
	public PacketPlayOutEntityDestroy(int... ids) {
		StringBuilder b = new StringBuilder();
		for (int id : ids) {
			b.append(b.length() == 0 ? "" : ", ").append(id);
		}
		text = "(destroy " + b + ")";
	}
}
