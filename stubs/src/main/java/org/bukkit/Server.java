// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Player[] getOnlinePlayers();

	/** An online player by exact name, else the one whose name starts with it most closely; case-insensitive. */
	Player getPlayer(String name);

	World getWorld(String name);

	List<World> getWorlds();

	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	String getVersion();

	long getConnectionThrottle();

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
