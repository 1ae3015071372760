// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.configuration.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** Read and written with SnakeYAML, in block style */
public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		return values().isEmpty() ? "" : new Yaml(options).dump(values());
	}

	/** Empty when the file is missing; a file that can't be read is reported and read as empty */
	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return loadConfiguration(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		if (in == null) {
			throw new IllegalArgumentException("Stream cannot be null");
		}
		YamlConfiguration config = new YamlConfiguration();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			Object values = new Yaml(new SafeConstructor(new LoaderOptions())).load(bytes.toString("UTF-8"));
			if (values instanceof Map) {
				config.load((Map<?, ?>) values);
			} else if (values != null) {
				throw new IOException("Top level is not a map");
			}
		} catch (Exception e) {
			System.out.println("Cannot load configuration: " + e);
		}
		return config;
	}
}
