/*
 * Checks commands a player runs on themself or on a named other player: heal, feed, god, fly and
 * fly speed, gamemode, afk, vanish, nick, chat colour, realname, whois and invsee. It also checks
 * the usage and unknown-player answers.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

/** Commands on yourself and on others, and who you are */
public class SelfTest extends OmegaTest {

	@Test
	public void healFeedAndGod() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		// Both start damaged so the heals below can be seen to restore 20.
		run("damage Alice 5", "damage Bob 5");
		say(alice, "/heal");
		assertEquals(20.0, alice.getHealth(), 0);
		say(alice, "/heal Bob");
		assertEquals(20.0, bob.getHealth(), 0);
		assertEquals("You healed Bob.", last(alice));
		bob.setFoodLevel(3);
		say(alice, "/feed Bob");
		assertEquals(20, bob.getFoodLevel());
		say(alice, "/god");
		// God mode blocks the damage, so health stays at 20.
		run("damage Alice 5");
		assertEquals(20.0, alice.getHealth(), 0);
		say(alice, "/god Bob");
		// The target is told when god mode is set for them.
		assertEquals("God mode enabled.", last(bob));
		run("damage Bob 5");
		assertEquals(20.0, bob.getHealth(), 0);
	}

	@Test
	public void noWordOneWordTwoWords() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		// No argument acts on the sender, one names the target, and two print the usage.
		say(alice, "/god");
		assertEquals("God mode enabled.", last(alice));
		say(alice, "/god Bob");
		assertEquals("God mode enabled.", last(bob));
		// The sender also receives the enable message.
		assertEquals("God mode enabled.", last(alice));
		say(alice, "/god Bob now");
		assertEquals("/god <player>", last(alice));
	}

	@Test
	public void flyGamemodeAndAfk() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		say(alice, "/fly");
		assertTrue(alice.getAllowFlight() && alice.isFlying());
		// A bare number sets the sender's fly speed, and 5 is outside 0 to 1 so the speed stays at
		// 1.
		say(alice, "/fly 1");
		assertEquals("Fly speed changed from 0.2 to 1.0.", last(alice));
		assertEquals(1f, alice.getFlySpeed(), 0);
		say(alice, "/fly 5");
		assertEquals("Fly speed must be between 0 and 1.", last(alice));
		assertEquals(1f, alice.getFlySpeed(), 0);
		say(alice, "/fly 0.5");
		assertEquals(0.5f, alice.getFlySpeed(), 0);
		say(alice, "/fly Bob 0.3");
		// The delta of 0.001 allows for float rounding of 0.3.
		assertEquals(0.3f, bob.getFlySpeed(), 0.001);
		assertEquals("Fly speed changed from 0.2 to 0.3.", last(alice));
		// Text that is not a number gets the same range message.
		say(alice, "/fly Bob fast");
		assertEquals("Fly speed must be between 0 and 1.", last(alice));
		say(alice, "/fly Bob");
		// A name alone toggles flying for Bob, and Alice stays in flight.
		assertTrue(bob.isFlying() && alice.isFlying());
		say(alice, "/gamemode creative");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		// Modes are read by name or by number, and 2 gives ADVENTURE.
		say(alice, "/gamemode Bob 2");
		assertEquals(GameMode.ADVENTURE, bob.getGameMode());
		say(alice, "/afk");
		assertEquals("Alice is now afk", last(bob));
		// Moving ends afk, and the other players are told.
		run("move Alice 1 64 1");
		assertEquals("Alice is no longer afk", last(bob));
	}

	@Test
	public void unknownNamesAnswerUnknownPlayer() {
		CraftPlayer alice = op("Alice");
		for (String command : new String[] { "/feed Nobody", "/heal Nobody", "/god Nobody", "/gamemode Nobody 1",
				"/mute Nobody", "/balance Nobody", "/ban Nobody griefing", "/fly Nobody" }) {
			// Clearing before each command makes last show only that command's answer, and the
			// command text labels any failure.
			alice.received.clear();
			say(alice, command);
			assertEquals(command, "Unknown player.", last(alice));
		}
		run("feed Nobody", "heal Nobody");
		// Two console commands with unknown names print two Unknown player lines, so splitting on
		// them yields three pieces.
		assertEquals(console(), 3, console().split("\nUnknown player").length);
	}

	@Test
	public void vanishHidesAndShows() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		say(alice, "/vanish");
		// Vanish hides Alice from Bob, and a second /vanish shows her again.
		assertFalse(bob.canSee(alice));
		say(alice, "/vanish");
		assertTrue(bob.canSee(alice));
		assertEquals("You are visible again.", last(alice));
	}

	@Test
	public void nickChatColorRealnameWhoisInvsee() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		say(alice, "/nick Bob Bobby");
		// Only the start of the display name is checked.
		assertTrue(bob.getDisplayName().startsWith("Bobby"));
		say(alice, "/realname Bobby");
		assertEquals("Bobby's real name is Bob", last(alice));
		// Colours are read by code or by name: 9 gives BLUE and red gives RED, while purple is
		// unknown and prints the usage.
		say(alice, "/chatcolor Bob 9");
		assertEquals("Bob's chat color is now BLUE.", last(alice));
		say(alice, "/chatcolor red");
		assertEquals("Your chat color is now RED.", last(alice));
		say(alice, "/chatcolor purple");
		assertEquals("/chatcolor <player> <color>", last(alice));
		say(alice, "/whois Bob");
		// whois reports the nick, chat colour and address set above.
		assertTrue(got(alice, "Nick:Bobby") && got(alice, "ChatColor:BLUE") && got(alice, "IP:127.0.0.1"));
		say(alice, "/invsee Bob");
		// invsee opens Bob's inventory for Alice, so both top inventories are equal.
		assertEquals(bob.getOpenInventory().getTopInventory(), alice.getOpenInventory().getTopInventory());
	}
}
