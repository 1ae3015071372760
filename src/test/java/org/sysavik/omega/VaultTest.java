/*
 * Runs every inherited MoneyTest test again with vault() true, plus one check that payments go
 * through Vault.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;

import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

/** The money jobs again, with Vault's economy present */
public class VaultTest extends MoneyTest {

	@Override
	protected boolean vault() {
		return true;
	}

	@Test
	public void moneyRunsThroughVault() {
		CraftPlayer alice = op("Alice");
		join("Bob");
		say(alice, "/pay Bob 40");
		// The balance is read straight from Vault's economy, so the 40 paid must have gone through
		// it.
		assertEquals(140.0, Omega.getInstance().getEconomy().getBalance("Bob"), 0);
	}
}
