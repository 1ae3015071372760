/*
 * Tests /tpa with accept, deny, lapse and ignore, then /tp, /tpall and /tptoggle. Players are
 * moved with the server's move command, and positions are checked with assertAt.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;

import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

public class TeleportTest extends OmegaTest {

	@Test
	public void tpaIsAcceptedOrDenied() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = op("Bob");
		// Bob is moved away first, so Alice's arrival at his spot shows the teleport happened.
		run("move Bob 30 64 30");
		say(alice, "/tpa Bob");
		assertEquals("Alice wants to teleport to you. Type /tpaccept or /tpadeny within 30 seconds.", last(bob));
		say(bob, "/tpaccept");
		assertAt(alice, 30, 64, 30);
		// An accepted request is used up, so a second accept finds nothing.
		say(bob, "/tpaccept");
		assertEquals("You have no teleport request.", last(bob));
		say(alice, "/tpa Bob");
		say(bob, "/tpadeny");
		assertEquals("Bob denied your teleport request.", last(alice));
	}

	@Test
	public void tpaLapsesAndIgnoringGetsNone() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = op("Bob");
		say(alice, "/tpa Bob");
		// The server is advanced well past the 30-second window given in the request message.
		server.tick(1000 + 50 * 31);
		say(bob, "/tpaccept");
		assertEquals("You have no teleport request.", last(bob));
		say(bob, "/ignore Alice");
		int before = bob.received.size();
		say(alice, "/tpa Bob");
		// Bob ignores Alice, so her request must not add even one message to his list.
		assertEquals(before, bob.received.size());
	}

	@Test
	public void tpTpallAndTptoggle() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = op("Bob");
		CraftPlayer carol = op("Carol");
		run("move Bob 10 64 10", "move Carol 20 64 20");
		say(alice, "/tp Bob");
		assertAt(alice, 10, 64, 10);
		say(alice, "/tp Carol Bob");
		assertAt(carol, 10, 64, 10);
		say(alice, "/tp Nobody");
		assertEquals("Unknown player.", last(alice));
		run("move Alice 5 64 5");
		say(alice, "/tpall");
		assertAt(bob, 5, 64, 5);
		say(carol, "/tptoggle");
		run("move Bob 40 64 40");
		// Carol turned teleports off, so /tpall Bob leaves her where the earlier /tpall put her.
		say(alice, "/tpall Bob");
		assertAt(alice, 40, 64, 40);
		assertAt(carol, 5, 64, 5);
		say(bob, "/tp Carol");
		// Carol's toggle refuses even a plain /tp to her, and Bob stays put.
		assertEquals("Carol doesn't allow teleports.", last(bob));
		assertAt(bob, 40, 64, 40);
	}
}
