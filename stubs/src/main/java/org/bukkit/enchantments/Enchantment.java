// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.enchantments;

import java.util.ArrayList;
import java.util.List;

/** Some of the game's enchantments, with their real ids and highest natural levels */
public class Enchantment {
	private static final List<Enchantment> ALL = new ArrayList<Enchantment>();
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(0, "PROTECTION_ENVIRONMENTAL", 4);
	public static final Enchantment PROTECTION_FIRE = new Enchantment(1, "PROTECTION_FIRE", 4);
	public static final Enchantment PROTECTION_FALL = new Enchantment(2, "PROTECTION_FALL", 4);
	public static final Enchantment THORNS = new Enchantment(7, "THORNS", 3);
	public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL", 5);
	public static final Enchantment DAMAGE_UNDEAD = new Enchantment(17, "DAMAGE_UNDEAD", 5);
	public static final Enchantment KNOCKBACK = new Enchantment(19, "KNOCKBACK", 2);
	public static final Enchantment FIRE_ASPECT = new Enchantment(20, "FIRE_ASPECT", 2);
	public static final Enchantment LOOT_BONUS_MOBS = new Enchantment(21, "LOOT_BONUS_MOBS", 3);
	public static final Enchantment DIG_SPEED = new Enchantment(32, "DIG_SPEED", 5);
	public static final Enchantment SILK_TOUCH = new Enchantment(33, "SILK_TOUCH", 1);
	public static final Enchantment DURABILITY = new Enchantment(34, "DURABILITY", 3);
	public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment(35, "LOOT_BONUS_BLOCKS", 3);
	public static final Enchantment ARROW_DAMAGE = new Enchantment(48, "ARROW_DAMAGE", 5);
	public static final Enchantment ARROW_INFINITE = new Enchantment(51, "ARROW_INFINITE", 1);

	private final int id, maxLevel;
	private final String name;

	private Enchantment(int id, String name, int maxLevel) {
		this.id = id;
		this.name = name;
		this.maxLevel = maxLevel;
		ALL.add(this);
	}

	public String getName() {
		return name;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	/**
	 * Only the fifteen constants above, whereas Bukkit lists every enchantment the server has
	 * registered.
	 */
	public static Enchantment[] values() {
		return ALL.toArray(new Enchantment[0]);
	}

	/**
	 * An id that Bukkit knows but this class does not declare also gives null here.
	 */
	public static Enchantment getById(int id) {
		for (Enchantment e : ALL) {
			if (e.id == id) {
				return e;
			}
		}
		return null;
	}

	public static Enchantment getByName(String name) {
		for (Enchantment e : ALL) {
			if (e.name.equals(name)) {
				return e;
			}
		}
		return null;
	}
}
