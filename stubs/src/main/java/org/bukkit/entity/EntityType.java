// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.entity;

/** Some of the game's entity types; the mobs are the ones that World.spawnEntity makes */
public enum EntityType {
	DROPPED_ITEM(false), EXPERIENCE_ORB(false), ARROW(false), SNOWBALL(false), FIREBALL(false), WITHER_SKULL(false),
	PRIMED_TNT(false), MINECART(false), BOAT(false), CREEPER, SKELETON, SPIDER, GIANT, ZOMBIE, SLIME, GHAST,
	PIG_ZOMBIE, ENDERMAN, CAVE_SPIDER, SILVERFISH, BLAZE, MAGMA_CUBE, ENDER_DRAGON, WITHER, BAT, WITCH, PIG, SHEEP,
	COW, CHICKEN, SQUID, WOLF, MUSHROOM_COW, SNOWMAN, OCELOT, IRON_GOLEM, HORSE, VILLAGER, LIGHTNING(false),
	PLAYER(false);

	private final boolean spawnable;

	EntityType() {
		this(true);
	}

	EntityType(boolean spawnable) {
		this.spawnable = spawnable;
	}

	public boolean isSpawnable() {
		return spawnable;
	}
}
