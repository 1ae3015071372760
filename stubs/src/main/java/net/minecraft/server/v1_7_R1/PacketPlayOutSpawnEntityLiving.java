// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

public class PacketPlayOutSpawnEntityLiving extends Packet {
	public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
		text = "(hologram " + entity.getId() + ") " + entity.getCustomName();
	}
}
