// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

public class PacketPlayOutAttachEntity extends Packet {
	/** The rider rides the vehicle (leash 0) */
	public PacketPlayOutAttachEntity(int leash, Entity rider, Entity vehicle) {
		text = "(attach " + rider.getId() + " to " + vehicle.getId() + ")";
	}
}
