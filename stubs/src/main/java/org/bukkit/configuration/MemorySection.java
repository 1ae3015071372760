// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final MemorySection root;
	private final String path;
	/** The root's defaults */
	protected MemorySection defaults;

	protected MemorySection() {
		root = this;
		path = "";
	}

	private MemorySection(MemorySection parent, String key) {
		root = parent.root;
		path = parent.path.isEmpty() ? key : parent.path + "." + key;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof MemorySection) {
				for (String k : ((MemorySection) e.getValue()).getKeys(true)) {
					keys.add(e.getKey() + "." + k);
				}
			}
		}
		return keys;
	}

	/** The section at the first n parts of the path, made on the way if make */
	private MemorySection section(String[] parts, int n, boolean make) {
		MemorySection s = this;
		for (int i = 0; i < n && s != null; i++) {
			Object o = s.map.get(parts[i]);
			if (!(o instanceof MemorySection) && make) {
				s.map.put(parts[i], o = new MemorySection(s, parts[i]));
			}
			s = o instanceof MemorySection ? (MemorySection) o : null;
		}
		return s;
	}

	private Object own(String path) {
		String[] parts = path.split("\\.");
		MemorySection s = section(parts, parts.length - 1, false);
		return s == null ? null : s.map.get(parts[parts.length - 1]);
	}

	private Object byDefault(String path) {
		return root.defaults == null ? null : root.defaults.own(this.path.isEmpty() ? path : this.path + "." + path);
	}

	private Object get(String path) {
		Object v = own(path);
		return v != null ? v : byDefault(path);
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	private Number number(String path) {
		Object v = get(path);
		return v instanceof Number ? (Number) v : 0;
	}

	public int getInt(String path) {
		return number(path).intValue();
	}

	public long getLong(String path) {
		return number(path).longValue();
	}

	public double getDouble(String path) {
		return number(path).doubleValue();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object v = get(path);
		if (v instanceof List) {
			for (Object o : (List<?>) v) {
				// A Character value is dropped here, where Bukkit's getStringList keeps it as a
				// string.
				if (o instanceof String || o instanceof Number || o instanceof Boolean) {
					list.add(o.toString());
				}
			}
		}
		return list;
	}

	/** A section only in the defaults is made here, empty, so that it falls back to them */
	public ConfigurationSection getConfigurationSection(String path) {
		Object v = own(path);
		if (v == null && byDefault(path) instanceof MemorySection) {
			v = section(path.split("\\."), path.split("\\.").length, true);
		}
		return v instanceof MemorySection ? (MemorySection) v : null;
	}

	/** Puts the values read from a file, maps as sections */
	protected void load(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (e.getValue() instanceof Map) {
				section(new String[] { key }, 1, true).load((Map<?, ?>) e.getValue());
			} else {
				// A key with a dot in it is stored whole here, so no path reaches it; Bukkit's
				// loader sets it by path and makes nested sections.
				map.put(key, e.getValue());
			}
		}
	}

	/** The values to write to a file, sections as maps */
	protected Map<String, Object> values() {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			values.put(e.getKey(), v instanceof MemorySection ? ((MemorySection) v).values() : v);
		}
		return values;
	}

	public void set(String path, Object value) {
		// An empty path is accepted here, where Bukkit's set throws IllegalArgumentException;
		// setting null makes no sections on the way, where Bukkit's does.
		String[] parts = path.split("\\.");
		MemorySection s = section(parts, parts.length - 1, value != null);
		if (s != null && value == null) {
			s.map.remove(parts[parts.length - 1]);
		} else if (s != null) {
			s.map.put(parts[parts.length - 1], value);
		}
	}
}
