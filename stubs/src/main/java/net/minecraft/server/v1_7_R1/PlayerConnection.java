// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import java.net.InetSocketAddress;

/** A joined player's link; a packet sent is recorded and printed for the player */
public class PlayerConnection {
	private final EntityPlayer player;
	private final InetSocketAddress address;

	public PlayerConnection(EntityPlayer player, InetSocketAddress address) {
		this.player = player;
		this.address = address;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void sendPacket(Packet packet) {
		player.getBukkitEntity().sendRawMessage(packet.toString());
	}
}
