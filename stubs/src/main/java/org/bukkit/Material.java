// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit;

/** A part of the game's 1.7 blocks (ids below 256) and items, with their real ids, stack sizes and durabilities */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), WATER(8), LAVA(10), SAND(12), GRAVEL(13),
	IRON_ORE(15), LOG(17), GLASS(20), BED_BLOCK(26), WOOL(35), GOLD_BLOCK(41),
	IRON_BLOCK(42), BRICK(45), TNT(46), BOOKSHELF(47), OBSIDIAN(49), TORCH(50), CHEST(54), DIAMOND_ORE(56),
	DIAMOND_BLOCK(57), WORKBENCH(58), FURNACE(61), SIGN_POST(63), LADDER(65), WALL_SIGN(68), SNOW(78), ICE(79),
	GLOWSTONE(89), EMERALD_BLOCK(133), SKULL(144),
	IRON_SPADE(256, 1, 250), IRON_PICKAXE(257, 1, 250), IRON_AXE(258, 1, 250), FLINT_AND_STEEL(259, 1, 64), APPLE(260),
	BOW(261, 1, 384), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267, 1, 250),
	WOOD_SWORD(268, 1, 59), WOOD_PICKAXE(270, 1, 59), STONE_SWORD(272, 1, 131), STONE_PICKAXE(274, 1, 131),
	DIAMOND_SWORD(276, 1, 1561), DIAMOND_SPADE(277, 1, 1561), DIAMOND_PICKAXE(278, 1, 1561), DIAMOND_AXE(279, 1, 1561),
	STICK(280), BREAD(297), LEATHER_HELMET(298, 1, 55), LEATHER_CHESTPLATE(299, 1, 80),
	LEATHER_LEGGINGS(300, 1, 75), LEATHER_BOOTS(301, 1, 65), IRON_HELMET(306, 1, 165), IRON_CHESTPLATE(307, 1, 240),
	IRON_LEGGINGS(308, 1, 225), IRON_BOOTS(309, 1, 195), DIAMOND_HELMET(310, 1, 363), DIAMOND_CHESTPLATE(311, 1, 528),
	DIAMOND_LEGGINGS(312, 1, 495), DIAMOND_BOOTS(313, 1, 429), PORK(319), GRILLED_PORK(320), GOLDEN_APPLE(322),
	SIGN(323, 16), BUCKET(325, 16), WATER_BUCKET(326, 1), LAVA_BUCKET(327, 1), SNOW_BALL(332, 16), LEATHER(334),
	PAPER(339), BOOK(340), EGG(344, 16), BED(355, 1), COOKIE(357), SHEARS(359, 1, 238), RAW_BEEF(363), COOKED_BEEF(364),
	ENDER_PEARL(368, 16), EXP_BOTTLE(384), EMERALD(388), SKULL_ITEM(397);

	private final int id, maxStack;
	private final short durability;

	Material(int id) {
		this(id, 64, 0);
	}

	Material(int id, int maxStack) {
		this(id, maxStack, 0);
	}

	Material(int id, int maxStack, int durability) {
		this.id = id;
		this.maxStack = maxStack;
		this.durability = (short) durability;
	}

	public int getId() {
		return id;
	}

	public short getMaxDurability() {
		return durability;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/** By exact name; null when there is none */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}

	/** By id or by name in any case, with spaces or dashes for underscores */
	public static Material matchMaterial(String name) {
		// A null name throws NullPointerException here, where Bukkit's matchMaterial throws
		// IllegalArgumentException; a dash here becomes an underscore, while Bukkit drops every
		// non-word character, so "iron-ingot" finds IRON_INGOT only in this stub.
		if (name.matches("\\d+")) {
			return getMaterial(Integer.parseInt(name));
		}
		return getMaterial(name.trim().toUpperCase().replaceAll("[\\s-]+", "_"));
	}
}
