// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.plugin;

public interface ServicesManager {
	/** The real one also takes a priority */
	<T> void register(Class<T> service, T provider, Plugin plugin);

	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
