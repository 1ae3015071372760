/*
 * Checks Util's date-span parser and game-mode lookup directly, with no server running.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.junit.Test;

/** The rules tempban, /gamemode and joining rest on */
public class UtilTest {

	@Test
	public void dateDiffAddsOrTakesEachUnit() {
		long now = System.currentTimeMillis();
		long span = Util.parseDateDiff("1d12h30m", true) - now;
		// 1d12h30m is 86400000 + 43200000 + 1800000 = 131400000 ms. The extra second covers the
		// time between reading now and the call.
		assertTrue(span >= 131400000L && span < 131401000L);
		long back = now - Util.parseDateDiff("2w", false);
		// 2w is 1209600000 ms back, with an hour of slack either way.
		assertTrue(back >= 1209600000L - 3600000L && back < 1209600000L + 3601000L);
		assertTrue(Util.parseDateDiff("1mo", true) - now > 27L * 86400000L);
		// Text with no units parses to about now.
		assertTrue(Util.parseDateDiff("soon", true) - now < 1000);
	}

	@Test
	public void gamemodeByNameNumberOrLetterElseSurvival() {
		assertEquals(GameMode.CREATIVE, Util.convertToGamemode("Creative"));
		assertEquals(GameMode.CREATIVE, Util.convertToGamemode("1"));
		assertEquals(GameMode.CREATIVE, Util.convertToGamemode("c"));
		assertEquals(GameMode.SURVIVAL, Util.convertToGamemode(""));
		assertEquals(GameMode.SURVIVAL, Util.convertToGamemode("flying"));
	}
}
