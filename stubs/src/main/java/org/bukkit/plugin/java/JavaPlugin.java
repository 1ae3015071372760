// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Its folder is plugins/<name> in the server folder, the working directory */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private ClassLoader loader;
	private boolean enabled;
	private FileConfiguration config;

	/** Done by the server before enabling it */
	public final void init(Server server, PluginDescriptionFile description, ClassLoader loader) {
		this.server = server;
		this.description = description;
		this.loader = loader;
	}

	public final String getName() {
		return description.getName();
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final Server getServer() {
		return server;
	}

	public final File getDataFolder() {
		return new File("plugins", getName());
	}

	public final boolean isEnabled() {
		return enabled;
	}

	/** Calls onEnable or onDisable when it changes */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** A file in the plugin's jar, read through its own class loader */
	public InputStream getResource(String name) {
		return loader.getResourceAsStream(name);
	}

	/** plugins/<name>/config.yml, falling back to the jar's config.yml */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			System.out.println("Could not save config.yml of " + getName() + ": " + e);
		}
	}

	/** Copies the jar's config.yml to plugins/<name>/config.yml unless that exists */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		InputStream in = file.exists() ? null : getResource("config.yml");
		if (in == null) {
			return;
		}
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			System.out.println("Could not save config.yml of " + getName() + ": " + e);
		}
	}
}
