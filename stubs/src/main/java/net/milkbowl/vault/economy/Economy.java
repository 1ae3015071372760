// Part of the stand-in for Vault (stubs/): only what Omega calls.
package net.milkbowl.vault.economy;

/** Accounts by player name */
public interface Economy {
	boolean createPlayerAccount(String player);

	double getBalance(String player);

	EconomyResponse depositPlayer(String player, double amount);

	EconomyResponse withdrawPlayer(String player, double amount);
}
