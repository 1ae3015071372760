/*
 * Checks the /hologram command through chat: creating, showing to later joiners, editing, timed
 * expiry, removal and moving. It also checks that the saved list reloads in order across restarts.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

public class HologramTest extends OmegaTest {

	/**
	 * Returns the lines /hologram list sends after its first two; the first of those two is the
	 * page header checked at the end of the restart test.
	 */
	private List<String> list(CraftPlayer player) {
		int from = player.received.size();
		say(player, "/hologram list");
		return new ArrayList<String>(player.received.subList(from + 2, player.received.size()));
	}

	@Test
	public void hologramsAreMadeShownAndEdited() {
		CraftPlayer alice = op("Alice");
		run("move Alice 4 64 4");
		say(alice, "/hologram Hello,World");
		assertTrue(got(alice, "Hello") && got(alice, "World"));
		CraftPlayer bob = join("Bob");
		// Bob joins after the hologram was made, so seeing Hello shows that holograms reach later
		// joiners.
		server.tick(20);
		assertTrue(got(bob, "Hello"));
		say(alice, "/hologram edit 0 Bye now 0");
		// Each entry is a gold colour code, the index and the text, so the edit replaced all of
		// entry 0's text.
		assertEquals("[\u00a760 - Bye now 0]", list(alice).toString());
		say(alice, "/hologram edit 0 Bye again");
		// The third-last message must be a destroy notice for the entity the edit replaced.
		String destroyed = alice.received.get(alice.received.size() - 3);
		assertTrue(destroyed, destroyed.matches("\\(destroy \\d+, \\d+\\)"));
		run("move Alice 9 64 9");
		say(alice, "/hologram movehere 0");
		assertEquals(9, Omega.getInstance().getSettings().getHolograms().get(0).getLocation().getBlockX());
	}

	@Test
	public void timedHologramLapses() {
		CraftPlayer alice = op("Alice");
		// The leading 100 sets a lifetime while the trailing 100 stays part of the text; after 100
		// ticks the list is empty.
		say(alice, "/hologram 100 Soon, gone 100");
		assertEquals("[\u00a760 - Soon, gone 100]", list(alice).toString());
		server.tick(100);
		assertEquals(0, list(alice).size());
	}

	@Test
	public void listSurvivesRestartsUnchanged() {
		CraftPlayer alice = op("Alice");
		say(alice, "/hologram zed");
		say(alice, "/hologram mid");
		say(alice, "/hologram alpha");
		int entities = alice.getWorld().getEntities().size();
		// Removing index 1 drops one entity from the world, while index 9, past the end, just
		// shows the list page.
		say(alice, "/hologram remove 1");
		assertEquals(entities - 1, alice.getWorld().getEntities().size());
		say(alice, "/hologram remove 9");
		assertGot(alice, "Holograms (1/1)");
		say(alice, "/hologram beta two");
		// Saved keys keep their gap after the removal, so the new entry gets key 3 and the keys
		// read 0, 2, 3.
		assertEquals("[0, 2, 3]", YamlConfiguration.loadConfiguration(new File("plugins/Omega/holograms.yml"))
				.getConfigurationSection("holograms").getKeys(false).toString());
		restart();
		restart();
		alice = op("Alice");
		// After two restarts the entries are listed 0 to 2 in key order, so loading renumbers
		// them.
		assertEquals("[\u00a760 - zed, \u00a761 - alpha, \u00a762 - beta two]", list(alice).toString());
		for (int i = 3; i < 10; i++) {
			say(alice, "/hologram h" + i);
		}
		// With ten entries the header sits twelve lines from the end, which shows they all fit on
		// page one.
		assertEquals(10, list(alice).size());
		assertEquals("--------- Holograms (1/1) ---------", ChatColor.stripColor(alice.received.get(alice.received.size() - 12)));
	}
}
