// Part of the stand-in for the game server (stubs/): only what Omega calls.
package net.minecraft.server.v1_7_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;

public class World {
	/** The entities in the world, players not included here */
	public final List<Entity> entityList = new ArrayList<Entity>();
	private final CraftWorld world;

	public World(CraftWorld world) {
		this.world = world;
	}

	public CraftWorld getWorld() {
		return world;
	}

	/**
	 * Always accepts, unlike the game's, which can refuse an entity.
	 */
	public boolean addEntity(Entity entity) {
		entity.world = this;
		entityList.add(entity);
		return true;
	}
}
