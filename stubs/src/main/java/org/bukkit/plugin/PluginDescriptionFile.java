// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.file.YamlConfiguration;

/** A plugin's plugin.yml: name, version and main class */
public class PluginDescriptionFile {
	private final String name, version, main;

	public PluginDescriptionFile(InputStream pluginYml) {
		this(YamlConfiguration.loadConfiguration(pluginYml));
	}

	private PluginDescriptionFile(YamlConfiguration yml) {
		this(yml.getString("name"), yml.getString("version"), yml.getString("main"));
	}

	public PluginDescriptionFile(String name, String version, String main) {
		if (name == null || version == null || main == null) {
			throw new IllegalArgumentException("plugin.yml needs a name, a version and a main class");
		}
		this.name = name;
		this.version = version;
		this.main = main;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}
}
