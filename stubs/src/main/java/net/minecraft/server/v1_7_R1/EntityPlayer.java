// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;

public class EntityPlayer extends EntityLiving {
	/** The client's language; read by reflection */
	private String locale = "en_US";
	/** Null until the player has joined and after they left */
	public PlayerConnection playerConnection;

	public EntityPlayer(WorldServer world, CraftPlayer player) {
		super(world, EntityType.PLAYER);
		bukkitEntity = player;
	}

	@Override
	public CraftPlayer getBukkitEntity() {
		return (CraftPlayer) bukkitEntity;
	}
}
