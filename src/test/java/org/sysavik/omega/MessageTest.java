/*
 * Checks private messages: the /msg and /reply formats, refusal to message yourself or an absent
 * or vanished player, and social spy showing other players' /msg lines.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

public class MessageTest extends OmegaTest {

	@Test
	public void msgAndReplyReachEachOther() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = op("Bob");
		say(alice, "/msg Bob hi there, see a/b");
		// The receiver sees sender > receiver and the sender sees receiver < sender; commas and
		// slashes in the text pass through.
		assertEquals("Alice > Bob hi there, see a/b", last(bob));
		assertEquals("Bob < Alice hi there, see a/b", last(alice));
		say(bob, "/reply yo");
		assertEquals("Bob > Alice yo", last(alice));
		// Every word after /reply is message text, even a player name.
		say(bob, "/reply thanks Alice");
		assertEquals("Bob > Alice thanks Alice", last(alice));
		// Once Alice quits, /msg treats her name as unknown.
		run("quit Alice");
		say(bob, "/msg Alice bye");
		assertEquals("Unknown player.", last(bob));
	}

	@Test
	public void messagingYourselfIsRefused() {
		CraftPlayer alice = op("Alice");
		say(alice, "/msg Alice hi");
		assertEquals("Can't send a message to yourself!", last(alice));
	}

	@Test
	public void hiddenReceiverLooksUnknown() {
		CraftPlayer alice = op("Alice");
		CraftPlayer bob = op("Bob");
		say(bob, "/vanish");
		say(alice, "/msg Bob psst");
		assertEquals("Unknown player.", last(alice));
	}

	@Test
	public void socialSpySeesOnlyListedCommandsOfOthers() {
		CraftPlayer alice = op("Alice");
		op("Bob");
		CraftPlayer carol = op("Carol");
		say(carol, "/socialspy");
		assertEquals("Social spy enabled.", last(carol));
		say(alice, "/msg Bob hi");
		assertEquals("/msg Bob hi", last(carol));
		// /spawn is not shown to the spy, so Carol's last line is still the earlier /msg.
		say(alice, "/spawn");
		assertEquals("/msg Bob hi", last(carol));
		say(carol, "/socialspy");
		assertEquals("Social spy disabled.", last(carol));
		say(alice, "/msg Bob again");
		assertFalse(got(carol, "again"));
	}
}
