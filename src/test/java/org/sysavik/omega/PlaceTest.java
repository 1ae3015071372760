/*
 * Checks homes, warps, spawn, respawn placement and /back by moving players with console lines and
 * asserting their block positions.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

/** Homes, warps, spawn and back */
public class PlaceTest extends OmegaTest {

	@Test
	public void homesAreSetVisitedAndDeleted() {
		CraftPlayer alice = op("Alice");
		run("move Alice 5 64 5");
		// A home set without a name is called main.
		say(alice, "/sethome");
		assertEquals("Home main set.", last(alice));
		run("move Alice 20 64 20");
		say(alice, "/sethome base");
		run("move Alice 40 64 40");
		say(alice, "/home base");
		assertAt(alice, 20, 64, 20);
		// With two homes and no name, /home lists them instead of teleporting; with one home left
		// it goes there.
		say(alice, "/home");
		assertEquals("Homes: main base", last(alice));
		say(alice, "/delhome base");
		assertEquals("Home base deleted.", last(alice));
		say(alice, "/home");
		assertAt(alice, 5, 64, 5);
	}

	@Test
	public void homesStopAtTheMaximum() {
		// With only the default home permission the limit is one home, so the second is refused.
		run("perm Bob omega.sethome", "perm Bob omega.sethome.default");
		CraftPlayer bob = join("Bob");
		say(bob, "/sethome");
		say(bob, "/sethome second");
		assertEquals("You can't set more homes.", last(bob));
	}

	@Test
	public void warpsAreSetVisitedAndDeleted() {
		CraftPlayer alice = op("Alice");
		run("move Alice 7 64 7");
		say(alice, "/setwarp shop");
		assertEquals("Created warp shop", last(alice));
		run("move Alice 0 64 0");
		say(alice, "/warp shop");
		assertAt(alice, 7, 64, 7);
		// An unknown warp answers with the warp list, which is empty once shop is deleted.
		say(alice, "/warp nowhere");
		assertEquals("Warps: shop", last(alice));
		say(alice, "/delwarp shop");
		say(alice, "/warp shop");
		assertEquals("Warps: ", last(alice));
	}

	@Test
	public void spawnAndRespawn() throws Exception {
		CraftPlayer alice = op("Alice");
		run("move Alice 3 70 3");
		say(alice, "/setspawn");
		run("move Alice 50 64 50");
		say(alice, "/spawn");
		assertAt(alice, 3, 70, 3);
		// Without respawnAtHome, the bed clicked at 9 64 9 is ignored and the player respawns at
		// the set spawn.
		run("move Alice 9 64 9", "place Alice BED_BLOCK", "click Alice", "die Alice", "respawn Alice");
		assertAt(alice, 3, 70, 3);
		server.stop();
		// The config is written while the server is stopped, so the next start reads it.
		write("plugins/Omega/config.yml", "respawnAtHome: true\n");
		start();
		run("join Alice", "die Alice", "respawn Alice");
		// With respawnAtHome on, the bed set before the restart is used.
		assertAt(alice = server.getPlayerExact("Alice"), 9, 64, 9);
	}

	@Test
	public void respawnAtHomeWithoutBedGoesToFirstHome() throws Exception {
		server.stop();
		write("plugins/Omega/config.yml", "respawnAtHome: true\n");
		start();
		CraftPlayer alice = op("Alice");
		run("move Alice 12 64 12");
		say(alice, "/sethome");
		// Without a bed the respawn goes to the first home.
		run("move Alice 30 64 30", "die Alice", "respawn Alice");
		assertAt(alice, 12, 64, 12);
	}

	@Test
	public void backReturnsToDeathOrLogout() throws Exception {
		CraftPlayer alice = op("Alice");
		say(alice, "/back");
		// /back before any death or logout must not throw from an event handler.
		assertFalse(console(), console().contains("Could not pass event"));
		alice.teleport(new Location(alice.getWorld(), 15, 64, 15, 45.5f, 10.25f));
		run("die Alice", "respawn Alice");
		say(alice, "/back");
		assertAt(alice, 15, 64, 15);
		// Yaw and pitch are kept, not just the block.
		assertEquals(45.5f + " " + 10.25f, alice.getLocation().getYaw() + " " + alice.getLocation().getPitch());
		// The logout position is also a /back target after rejoining.
		run("move Alice 25 64 25", "quit Alice");
		alice = op("Alice");
		say(alice, "/back");
		assertAt(alice, 25, 64, 25);
	}
}
