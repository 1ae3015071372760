// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;

public class WorldServer extends World {
	public WorldServer(CraftWorld world) {
		super(world);
	}
}
