/*
 * Runs console lines to check bans, temporary bans, IP bans and mutes. It also checks that
 * commands typed at the console answer on its output.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

/** Bans and mutes, and the commands typed at the console */
public class ModerationTest extends OmegaTest {

	@Test
	public void banKicksAndUnbanLetsIn() {
		join("Bob");
		// Banning kicks the online player, and the console output carries the reason.
		run("ban Bob Bob griefed the spawn");
		assertNull(server.getPlayerExact("Bob"));
		assertTrue(console().contains("[Bob] Bob griefed the spawn"));
		// A join attempt while banned leaves no player online.
		run("join Bob");
		assertNull(server.getPlayerExact("Bob"));
		run("unban Bob");
		assertTrue(console().contains("You've unbanned Bob"));
		assertNotNull(join("Bob"));
	}

	@Test
	public void tempbanLapses() throws Exception {
		join("Bob");
		// An unknown name is reported on the console and bans nobody.
		run("tempban Nobody 1s flooding");
		assertTrue(console().contains("Unknown player"));
		run("tempban Bob 1s flooding");
		run("join Bob");
		assertNull(server.getPlayerExact("Bob"));
		// The ban runs on the wall clock, so the test sleeps past the one-second span before Bob
		// can join.
		Thread.sleep(1100);
		assertNotNull(join("Bob"));
	}

	@Test
	public void banipRefusesTheAddressAndKeepsEarlierOnes() throws Exception {
		run("join Bob 127.0.0.2", "banip 127.0.0.3 spam", "banip Bob Bob spams");
		assertTrue(console().contains("banned from this server.: Bob spams"));
		run("join Dave 127.0.0.2", "join Eve 127.0.0.3", "join Fay 127.0.0.4");
		assertNull(server.getPlayerExact("Dave"));
		assertNull(server.getPlayerExact("Eve"));
		assertNotNull(server.getPlayerExact("Fay"));
		String banned = new String(Files.readAllBytes(new File("plugins/Omega/banned-ips.txt").toPath()));
		assertTrue(banned.contains("127.0.0.2") && banned.contains("127.0.0.3"));
	}

	@Test
	public void muteAndUnmute() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = join("Bob");
		say(alice, "/mute Bob");
		assertEquals("You muted Bob.", last(alice));
		// A muted player's chat reaches nobody until /unmute.
		say(bob, "hello");
		assertFalse(got(alice, "hello"));
		say(alice, "/unmute Bob");
		say(bob, "hello");
		assertEquals("<Bob> hello", last(alice));
	}

	@Test
	public void consoleCommandsRunAndAnswerOnTheConsole() {
		CraftPlayer bob = join("Bob");
		run("broadcast hello world");
		assertEquals("[Broadcast] hello world", last(bob));
		// Damage followed by heal brings health back to the full 20.
		run("damage Bob 5", "heal Bob");
		assertEquals(20.0, bob.getHealth(), 0);
		bob.setFoodLevel(2);
		run("feed Bob");
		assertEquals(20, bob.getFoodLevel());
		run("fly Bob");
		assertTrue(bob.getAllowFlight());
		// Unknown names are reported on the console output.
		run("fly Nobody");
		assertTrue(console().contains("Unknown player"));
		run("server");
		assertTrue(console().contains("Tps: "));
	}
}
