/*
 * Checks the item commands: /item by name or numeric id with data and amount, /enchant by name or
 * id with its error messages, /skull heads, and /find name lookups.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

public class ItemTest extends OmegaTest {

	@Test
	public void itemGivesByNameOrIdWithDataAndAmount() {
		CraftPlayer alice = op("Alice");
		say(alice, "/item diamond_sword");
		say(alice, "/item 35:14 3");
		// The first free slots are 2 and 3, so the sword and the wool land there.
		assertEquals(Material.DIAMOND_SWORD, alice.getInventory().getItem(2).getType());
		ItemStack wool = alice.getInventory().getItem(3);
		// 35:14 3 reads as id 35, data 14 and amount 3, which shows up as wool with durability 14
		// and three items.
		assertEquals(Material.WOOL + " 14 3", wool.getType() + " " + wool.getDurability() + " " + wool.getAmount());
		say(alice, "/item nothing");
		assertEquals("Unknown item.", last(alice));
		// Empty data after the colon gives the same message as non-numeric data.
		say(alice, "/item stone:");
		assertEquals("The item data must be a number.", last(alice));
		say(alice, "/item stone:x");
		assertEquals("The item data must be a number.", last(alice));
	}

	@Test
	public void enchantListsAndEnchantsTheHeldItem() {
		CraftPlayer alice = op("Alice");
		say(alice, "/enchant");
		assertTrue(last(alice).startsWith("Enchants: ") && last(alice).contains("Damage_all"));
		say(alice, "/enchant damage_all 3");
		// Id 20 names fire aspect here, and natural applies its maximum level.
		say(alice, "/enchant 20 natural");
		assertEquals(3, alice.getItemInHand().getEnchantmentLevel(Enchantment.DAMAGE_ALL));
		assertEquals(Enchantment.FIRE_ASPECT.getMaxLevel(), alice.getItemInHand().getEnchantmentLevel(Enchantment.FIRE_ASPECT));
		// A too-big or non-numeric level is refused and leaves the earlier level of 3 in place.
		say(alice, "/enchant damage_all 40000");
		assertEquals("That number is too big.", last(alice));
		say(alice, "/enchant damage_all lots");
		assertEquals("That must be a number.", last(alice));
		assertEquals(3, alice.getItemInHand().getEnchantmentLevel(Enchantment.DAMAGE_ALL));
		// Only the enum-style name is known, so sharpness is refused.
		say(alice, "/enchant sharpness 3");
		assertEquals("Unknown enchantment.", last(alice));
	}

	@Test
	public void skullGivesAPlayersHead() {
		CraftPlayer alice = op("Alice");
		// A bare /skull gives Alice's own head in slot 2, and the named head goes to slot 3.
		say(alice, "/skull");
		say(alice, "/skull Bob");
		ItemStack own = alice.getInventory().getItem(2);
		ItemStack bob = alice.getInventory().getItem(3);
		assertEquals(Material.SKULL_ITEM + " 3", bob.getType() + " " + bob.getDurability());
		assertEquals("Alice Bob", ((SkullMeta) own.getItemMeta()).getOwner() + " " + ((SkullMeta) bob.getItemMeta()).getOwner());
	}

	@Test
	public void findNamesItemsAndMobs() {
		CraftPlayer alice = op("Alice");
		// Partial names match: diamond_s finds the sword and creep finds the creeper. A missing
		// name prints the usage.
		say(alice, "/find item diamond_s");
		assertTrue(got(alice, "Found item: DIAMOND_SWORD"));
		say(alice, "/find mob creep");
		assertTrue(got(alice, "Found entity: CREEPER"));
		assertEquals("Found 1 entities.", last(alice));
		say(alice, "/find item");
		assertEquals("/find <item, mob> <name>", last(alice));
	}
}
