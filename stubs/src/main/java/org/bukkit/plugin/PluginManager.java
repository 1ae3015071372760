// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Each @EventHandler method of the listener that takes one event gets the events of that type */
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);

	Plugin getPlugin(String name);

	void enablePlugin(Plugin plugin);

	/** Calls onDisable, then cancels the plugin's tasks and drops its listeners */
	void disablePlugin(Plugin plugin);
}
