// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class SimplePluginManager implements PluginManager {
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	/** Reads plugin.yml through the loader, makes its main class, and enables it */
	public Plugin loadPlugin(ClassLoader loader, Server server) {
		// Takes plugin.yml from a class loader, whereas Bukkit loads from a plugin jar through a
		// plugin loader.
		InputStream yml = loader.getResourceAsStream("plugin.yml");
		if (yml == null) {
			throw new IllegalArgumentException("No plugin.yml");
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		try {
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
					.newInstance();
			return addPlugin(plugin, description, server, loader);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot make " + description.getMain(), e);
		}
	}

	public Plugin addPlugin(JavaPlugin plugin, PluginDescriptionFile description, Server server, ClassLoader loader) {
		plugin.init(server, description, loader);
		plugins.add(plugin);
		// Enables at once, whereas Bukkit's loadPlugin leaves enabling to a later enablePlugin
		// call.
		enablePlugin(plugin);
		return plugin;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<Method>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : methods) {
			Class<?>[] types = m.getParameterTypes();
			// The annotation's priority and ignoreCancelled are ignored, so handlers run in
			// registration order and get cancelled events too, unlike Bukkit.
			if (m.isAnnotationPresent(EventHandler.class) && types.length == 1 && Event.class.isAssignableFrom(types[0])) {
				m.setAccessible(true);
				handlers.add(new Handler(plugin, listener, m));
			}
		}
	}

	/** A handler that throws is reported, and the others still get the event */
	public void callEvent(Event event) {
		for (Handler h : handlers.toArray(new Handler[0])) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public Plugin getPlugin(String name) {
		for (Plugin p : plugins) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			System.out.println("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				((JavaPlugin) plugin).setEnabled(true);
			} catch (Throwable e) {
				System.out.println("Error occurred while enabling " + plugin.getName());
				e.printStackTrace();
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				((JavaPlugin) plugin).setEnabled(false);
			} catch (Throwable e) {
				System.out.println("Error occurred while disabling " + plugin.getName());
				e.printStackTrace();
			}
			plugin.getServer().getScheduler().cancelTasks(plugin);
			for (Handler h : handlers.toArray(new Handler[0])) {
				if (h.plugin == plugin) {
					handlers.remove(h);
				}
			}
		}
	}

	/** Last loaded first */
	public void disablePlugins() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			disablePlugin(plugins.get(i));
		}
	}
}
