/*
 * Checks first-join setup, quiet joins for vanished players and ban refusal. It also covers chat
 * with nicks and colours, ignore and mute, and the command gate for disabled commands, case and
 * delay.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

public class PlayerTest extends OmegaTest {

	/**
	 * Reads the player's saved user file, named by UUID.
	 */
	private YamlConfiguration file(CraftPlayer player) {
		return YamlConfiguration.loadConfiguration(new File("plugins/Omega/users/" + player.getUniqueId() + ".yml"));
	}

	@Test
	public void firstJoinGetsKitSpawnMoneyAndMaxHomes() {
		CraftPlayer bob = op("Bob");
		run("move Bob 10 70 10");
		say(bob, "/setspawn");
		CraftPlayer alice = join("Alice");
		// First join gives five bread and puts the player at the spawn Bob set at x 10.
		assertTrue(Util.getAllItems(alice).get(Material.BREAD) == 5);
		assertEquals(10, alice.getLocation().getBlockX());
		assertEquals(100.0, file(alice).getDouble("money"), 0);
		// maxHomes comes from permissions at first join: 0 with none, 3 with omega.sethome.vip and
		// Integer.MAX_VALUE for an op.
		assertEquals(0, file(alice).getInt("maxHomes"));
		run("perm Carol omega.sethome.vip");
		assertEquals(3, file(join("Carol")).getInt("maxHomes"));
		assertEquals(Integer.MAX_VALUE, file(bob).getInt("maxHomes"));
	}

	@Test
	public void vanishedJoinsAndLeavesSilentlyAndBannedIsRefused() {
		CraftPlayer alice = join("Alice");
		CraftPlayer bob = op("Bob");
		say(bob, "/vanish");
		// After the clear, Alice holds only what Bob's quit, join and quit produce, and that must
		// include no join or leave notice.
		alice.received.clear();
		run("quit Bob", "join Bob", "quit Bob");
		assertFalse(got(alice, "Bob left the game") || got(alice, "Bob joined the game"));
		run("ban Alice cheating");
		assertTrue(console().contains("cheating"));
		assertTrue(server.getPlayerExact("Alice") == null);
		run("join Alice");
		assertTrue(server.getPlayerExact("Alice") == null);
		// The refusal reason is logged on the console.
		assertTrue(console(), console().contains("Alice was refused: You have been banned."));
	}

	@Test
	public void chatShowsNickAndColour() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		say(alice, "/nick Ally");
		say(alice, "/chatcolor c");
		say(alice, "hello");
		assertEquals("<Ally> hello", last(bob));
		// The raw line carries the colour code before the text, while last strips it.
		assertTrue(bob.received.get(bob.received.size() - 1).contains("\u00a7chello"));
		say(bob, "plain");
		assertEquals("<Bob> plain", last(alice));
	}

	@Test
	public void mutedReachesNobodyAndIgnoredIsNotSeen() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		CraftPlayer carol = join("Carol");
		say(alice, "/ignore Bob");
		say(bob, "one");
		// Ignoring hides Bob only from Alice, and a second /ignore Bob undoes it.
		assertFalse(got(alice, "<Bob> one"));
		assertGot(carol, "<Bob> one");
		say(alice, "/ignore Bob");
		say(bob, "two");
		assertGot(alice, "<Bob> two");
		say(alice, "/ignore Bob");
		say(alice, "/ignore bob");
		say(alice, "/ignore Bob");
		say(bob, "again");
		// After these three commands Bob is heard again, so the lowercase name did not toggle
		// Bob's entry.
		assertGot(alice, "<Bob> again");
		say(alice, "/mute Bob");
		say(bob, "three");
		// A muted player's chat reaches nobody, not even the sender.
		assertFalse(got(alice, "three") || got(carol, "three") || got(bob, "three"));
	}

	@Test
	public void gateRefusesDisabledAndOpAndTooSoon() throws Exception {
		server.stop();
		// The config disables /warp and sets commandDelay to 2.
		write("plugins/Omega/config.yml", "disabled-commands:\n- /warp\ncommandDelay: 2\n");
		start();
		CraftPlayer bob = join("Bob");
		say(bob, "/warp");
		// A disabled command answers like an unknown one.
		assertEquals("Unknown command, type /help for help", last(bob));
		server.tick(1100);
		int before = bob.received.size();
		say(bob, "/OP Bob");
		// /OP in capitals gets no reply at all.
		assertEquals(before, bob.received.size());
		CraftPlayer carol = op("Carol");
		say(carol, "/msg Bob use /warp");
		// Only the command itself is gated, so /warp inside message text passes.
		assertEquals("Carol > Bob use /warp", last(bob));
		say(bob, "/spawn");
		say(bob, "/spawn");
		// A second /spawn within the delay is refused, and after the ticks a third is accepted.
		assertEquals("Please wait 2 before your next command.", last(bob));
		server.tick(100);
		say(bob, "/spawn");
		assertFalse(last(bob).startsWith("Please wait"));
	}
}
