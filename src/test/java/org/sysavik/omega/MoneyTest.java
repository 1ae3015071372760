/*
 * Checks balances, payments and the /balancetop ranking, including the page split and that stray
 * folders among the user files don't upset loading.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

public class MoneyTest extends OmegaTest {

	@Test
	public void balancePayAndTop() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = op("Bob");
		say(alice, "/balance");
		assertEquals("Balance: 100.0", last(alice));
		// Both start at 100. Alice pays 30 (70/130), the 500 is refused, Bob pays 130 (200/0), and
		// Alice pays 130 back, leaving 70 and 130.
		say(alice, "/pay Bob 30");
		say(alice, "/pay Bob 500");
		assertEquals("Not enough money!", last(alice));
		say(bob, "/pay Alice 130");
		assertEquals("Bob has payed you 130", last(alice));
		say(alice, "/pay Bob 130");
		say(alice, "/balance Bob");
		assertEquals("Balance: 130.0", last(alice));
		say(alice, "/balancetop");
		List<String> lines = alice.received.subList(alice.received.size() - 4, alice.received.size());
		// The ranking runs highest first and includes the console account at 0.0.
		assertEquals("[Balancetop page: 1/1, Bob: 130.0, Alice: 70.0, console: 0.0]", lines.toString());
		for (int i = 0; i < 9; i++) {
			// Folders named like text files sit among the user files, and a later join and balance
			// lookup must still work.
			new File("plugins/Omega/users/notes" + i + ".txt").mkdir();
		}
		join("Carol");
		say(alice, "/balance Bob");
		assertEquals("Balance: 130.0", last(alice));
	}

	@Test
	public void balanceTopSecondPage() {
		CraftPlayer alice = op("Alice");
		for (int i = 1; i <= 10; i++) {
			join("P" + i);
			say(alice, "/pay P" + i + " " + i);
		}
		say(alice, "/balancetop 2");
		List<String> lines = new ArrayList<String>(alice.received.subList(alice.received.size() - 3, alice.received.size()));
		// Each P joins with 100 and gets i more, so P10 to P1 hold 110 to 101 and fill page 1.
		// Alice has 100 - 55 = 45, so page 2 holds her and the console.
		assertEquals("[Balancetop page: 2/2, Alice: 45.0, console: 0.0]", lines.toString());
	}
}
