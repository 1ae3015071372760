// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();

	Location getSpawnLocation();

	/** The time of day, 0 to 23999 */
	long getTime();

	void setTime(long time);

	boolean hasStorm();

	void setStorm(boolean storm);

	boolean isThundering();

	void setThundering(boolean thundering);

	void setWeatherDuration(int ticks);

	void setThunderDuration(int ticks);

	/** Every entity in the world, players included */
	List<Entity> getEntities();

	List<Player> getPlayers();

	Chunk[] getLoadedChunks();

	Chunk getChunkAt(Location location);

	Block getBlockAt(Location location);

	Entity spawnEntity(Location location, EntityType type);

	Item dropItemNaturally(Location location, ItemStack item);
}
