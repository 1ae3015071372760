/*
 * Keeps a per-server id and a report address in a YAML file and, once started, posts a small
 * form-encoded report to that address on a background timer. The report covers the plugin, the
 * server and the player count. The constructor must run first so the file holds its defaults, and
 * start then decides from that file whether any reports are sent at all.
 */
package org.sysavik.omega;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Sends anonymous usage statistics to the address set in
 * plugins/PluginMetrics/config.yml, unless the server owner opted out there
 */
public class Metrics {
	private final Plugin plugin;
	private final YamlConfiguration config;
	private final File configFile = new File("plugins/PluginMetrics/config.yml");

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
		config = YamlConfiguration.loadConfiguration(configFile);
		// Defaults are written only when no guid exists yet, so a saved guid and a url filled in
		// by the owner survive later starts.
		if (config.getString("guid") == null) {
			config.set("opt-out", false);
			config.set("guid", UUID.randomUUID().toString());
			config.set("url", "");
			config.save(configFile);
		}
	}

	/**
	 * Posts a report now and every 15 minutes, off the main thread
	 */
	public boolean start() {
		// With the default empty url no timer is created and false is returned.
		if (config.getBoolean("opt-out") || config.getString("url") == null || config.getString("url").length() == 0) {
			return false;
		}
		// A daemon timer thread does not keep the JVM alive at shutdown. Delay 0 sends the first
		// report at once, and 15 * 60 * 1000 = 900000 ms spaces the rest.
		new Timer("Omega metrics", true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				try {
					// Catching the IOException keeps the task from throwing, since a TimerTask
					// that throws ends its Timer and all later reports.
					postReport();
				} catch (IOException e) {
					// the statistics server can't be reached, try again next time
				}
			}
		}, 0, 15 * 60 * 1000);
		return true;
	}

	private void postReport() throws IOException {
		// Text values are URL-encoded, while the player count is a plain number and goes in as is.
		String data = "plugin=" + encode(plugin.getDescription().getName()) + "&version="
				+ encode(plugin.getDescription().getVersion()) + "&server=" + encode(Bukkit.getVersion())
				+ "&players=" + Bukkit.getOnlinePlayers().length + "&guid=" + encode(config.getString("guid"));
		HttpURLConnection connection = (HttpURLConnection) new URL(config.getString("url")).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data.getBytes("UTF-8"));
			}
			// Reading the response code makes the request complete before disconnect runs.
			connection.getResponseCode();
		} finally {
			connection.disconnect();
		}
	}

	private static String encode(String text) throws IOException {
		return URLEncoder.encode(text, "UTF-8");
	}
}
