// Part of the stand-in for Vault (stubs/): only what Omega calls.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	/** What was moved (0 when refused), and the balance after */
	public final double amount, balance;

	/**
	 * Vault's response also carries a result type and error message; here only amount and balance.
	 */
	public EconomyResponse(double amount, double balance) {
		this.amount = amount;
		this.balance = balance;
	}
}
