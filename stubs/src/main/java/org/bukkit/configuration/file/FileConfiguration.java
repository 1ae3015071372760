// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	/** Values absent here are looked up in the defaults */
	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public abstract String saveToString();

	/** Makes the missing folders */
	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			out.write(saveToString());
		} finally {
			out.close();
		}
	}
}
