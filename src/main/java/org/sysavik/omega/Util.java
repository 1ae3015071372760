/*
 * Small static helpers for string joins, integer and game-mode parsing, material and item lookups
 * through the plugin's item database, per-material inventory totals, relative time spans and the
 * server's package version.
 */
package org.sysavik.omega;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Static helpers shared by the commands and listeners
 */
public class Util {

	/**
	 * Any text that Integer.parseInt rejects gives false, including null, empty text and values
	 * past the int range such as 3000000000.
	 */
	public static boolean isInt(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String convertToString(String[] words) {
		return String.join(" ", words);
	}

	public static String convertToString(Set<String> words) {
		return String.join(" ", words);
	}

	public static List<String> convertToStringList(Set<String> words) {
		return new ArrayList<String>(words);
	}

	public static String convertHologramLines(List<String> lines) {
		return String.join(",", lines);
	}

	/**
	 * Reads a gamemode by name, number or first letter; anything else is survival
	 */
	public static GameMode convertToGamemode(String mode) {
		// Each mode is tried in values() order against its name, its numeric value and its first
		// letter, with letters compared ignoring case. So "2" gives ADVENTURE and "c" gives
		// CREATIVE, while null or unmatched text falls through to SURVIVAL.
		for (GameMode gm : GameMode.values()) {
			if (gm.name().equalsIgnoreCase(mode) || String.valueOf(gm.getValue()).equals(mode)
					|| gm.name().substring(0, 1).equalsIgnoreCase(mode)) {
				return gm;
			}
		}
		return GameMode.SURVIVAL;
	}

	public static Material getMaterial(int id) {
		return Material.getMaterial(id);
	}

	public static Material getMaterial(String name) {
		return Omega.getInstance().getItemDB().getMaterial(name);
	}

	public static ItemStack getItem(String name) {
		return Omega.getInstance().getItemDB().getItemStack(name);
	}

	/**
	 * Counts the items of each material in a player's inventory
	 */
	public static HashMap<Material, Integer> getAllItems(Player player) {
		HashMap<Material, Integer> items = new HashMap<Material, Integer>();
		// Empty slots are null and are skipped. Stacks of one material are summed, so stacks of 64
		// and 5 stone give STONE=69.
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null) {
				Integer amount = items.get(item.getType());
				items.put(item.getType(), (amount == null ? 0 : amount) + item.getAmount());
			}
		}
		return items;
	}

	/**
	 * Adds (or takes) a span such as 1d12h to now
	 * 
	 * @return the time in milliseconds
	 */
	public static long parseDateDiff(String time, boolean future) {
		int[] fields = { Calendar.YEAR, Calendar.MONTH, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_MONTH,
				Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };
		List<String> units = Arrays.asList("y", "mo", "w", "d", "h", "m", "s");
		Calendar calendar = Calendar.getInstance();
		// The alternation tries mo before m, so 3mo counts months. Text outside number-unit pairs
		// is ignored, and an empty span returns now.
		Matcher matcher = Pattern.compile("(\\d+)(y|mo|w|d|h|m|s)").matcher(time.toLowerCase());
		while (matcher.find()) {
			int amount = Integer.parseInt(matcher.group(1));
			// The unit's index in units picks the matching Calendar field. For 1d12h with future
			// true this adds one day and then twelve hours; with false it subtracts them.
			calendar.add(fields[units.indexOf(matcher.group(2))], future ? amount : -amount);
		}
		return calendar.getTimeInMillis();
	}

	public static String getBukkitVersion() {
		String name = Bukkit.getServer().getClass().getPackage().getName();
		// Keeps the last package segment, for example v1_7_R1 from org.bukkit.craftbukkit.v1_7_R1.
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
