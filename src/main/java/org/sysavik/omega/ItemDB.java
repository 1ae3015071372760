/*
 * Resolves item names to Bukkit materials from a bundled text resource in which each line holds
 * comma-separated fields: the material name in field 0, another name in field 1, and
 * dash-separated aliases in field 3. getContents rereads and splits the resource on every lookup.
 */
package org.sysavik.omega;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemDB {
	
	/**
	 * If reading fails, the stack trace is printed and the lines read so far are returned, joined
	 * with ":" and split again.
	 */
	public String[] getContents() {
		String contents = "";

		try {

			BufferedReader in = new BufferedReader(new InputStreamReader(ItemDB.class.getResourceAsStream("/org/sysavik/ItemDB.txt")));
			String line;
			while ((line = in.readLine()) != null) {
				if (contents.length() == 0) {
					contents = line;
				} else {
					contents = (contents + ":" + line);
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents.split(":");
	}

	public Material getMaterial(String mat) {
		Material material = null;
		// Every entry is scanned and the last match wins; any match resolves through field 0,
		// upper-cased.
		for (String entry : getContents()) {
			String[] fields = entry.split(",");
			if (fields[0].equalsIgnoreCase(mat)) {
				material = Material.matchMaterial(fields[0].toUpperCase());
			} else if (fields[1].equalsIgnoreCase(mat)) {
				material = Material.matchMaterial(fields[0].toUpperCase());
			} else if (fields[3] != null)
				for (String alias : fields[3].split("-")) {
					if (alias.equalsIgnoreCase(mat)) {
						material = Material.matchMaterial(fields[0].toUpperCase());
					}
				}
		}

		return material;
	}

	/**
	 * Returns null when no entry matches.
	 */
	public ItemStack getItemStack(String mat) {
		Material material = getMaterial(mat);
		return material != null ? new ItemStack(material) : null;
	}
}
