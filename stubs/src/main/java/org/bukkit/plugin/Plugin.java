// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	String getName();

	PluginDescriptionFile getDescription();

	Server getServer();

	boolean isEnabled();

	void onEnable();

	void onDisable();
}
