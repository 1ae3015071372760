// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** Values by dotted path ("a.b.c"); a map is a section. Absent values fall back to the defaults, if any. */
public interface ConfigurationSection {
	/** In the order they were added */
	Set<String> getKeys(boolean deep);

	/** Any value as text; null when absent */
	String getString(String path);

	/** 0 when absent or not a number */
	int getInt(String path);

	long getLong(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	/** A new list: the list's texts, numbers and booleans as text; empty when absent */
	List<String> getStringList(String path);

	/** Null when absent or not a section */
	ConfigurationSection getConfigurationSection(String path);

	/** Makes the missing sections on the way; null removes */
	void set(String path, Object value);
}
