/*
 * Tests /time with its night, day and even aliases, /weather, and /spawnmob with /killall, all as
 * op Alice.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

public class WorldTest extends OmegaTest {

	@Test
	public void timeAndItsAliases() {
		CraftPlayer alice = op("Alice");
		World world = alice.getWorld();
		say(alice, "/time 5000");
		assertEquals(5000, world.getTime());
		say(alice, "/time soon");
		// A value that is neither a number nor a known word gives the usage line and leaves the
		// time unchanged.
		assertEquals("/time <day, even, night, int>", last(alice));
		say(alice, "/night");
		// /night sets 12000, /time day sets 0, and /even sets 6000.
		assertEquals(12000, world.getTime());
		say(alice, "/time day");
		assertEquals(0, world.getTime());
		assertEquals("Time set to 0", last(alice));
		say(alice, "/even");
		assertEquals(6000, world.getTime());
		say(alice, "/time");
		assertEquals("/time <day, even, night, int>", last(alice));
	}

	@Test
	public void weather() {
		CraftPlayer alice = op("Alice");
		World world = alice.getWorld();
		say(alice, "/weather storm");
		// storm gives rain without thunder, and thunder sets thunder while clearing the storm
		// flag.
		assertTrue(world.hasStorm() && !world.isThundering());
		say(alice, "/weather thunder");
		assertTrue(!world.hasStorm() && world.isThundering());
		say(alice, "/weather clear");
		assertFalse(world.hasStorm() || world.isThundering());
		say(alice, "/weather hail");
		// An unknown weather word gives the usage listing the accepted words.
		assertEquals("/weather on, clear, sun, off, storm, thunder", last(alice));
	}

	@Test
	public void spawnmobAndKillall() {
		CraftPlayer alice = op("Alice");
		say(alice, "/spawnmob pig 3");
		assertEquals("Spawned PIG.", last(alice));
		say(alice, "/spawnmob cow");
		say(alice, "/spawnmob dragonfly");
		assertEquals("Unknown mob.", last(alice));
		say(alice, "/killall pig");
		// killall removes only the 3 pigs, leaving two entities in the world.
		assertEquals("Killed 3 PIG.", last(alice));
		assertEquals(2, alice.getWorld().getEntities().size());
		say(alice, "/killall dragonfly");
		assertEquals("Unknown mob.", last(alice));
	}
}
