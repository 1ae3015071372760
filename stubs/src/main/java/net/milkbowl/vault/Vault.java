// Part of the stand-in for Vault (stubs/): only what Omega calls.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.plugin.java.JavaPlugin;

/** The plugin "Vault", with an economy that keeps balances in memory; the server loads it when told to */
public class Vault extends JavaPlugin {
	@Override
	public void onEnable() {
		// Vault itself keeps no balances and only bridges other economy plugins; this stub is the
		// economy.
		getServer().getServicesManager().register(Economy.class, new Economy() {
			private final Map<String, Double> balances = new HashMap<String, Double>();

			public boolean createPlayerAccount(String player) {
				if (balances.containsKey(player.toLowerCase())) {
					return false;
				}
				balances.put(player.toLowerCase(), 0.0);
				return true;
			}

			public double getBalance(String player) {
				Double balance = balances.get(player.toLowerCase());
				return balance == null ? 0 : balance;
			}

			public EconomyResponse depositPlayer(String player, double amount) {
				balances.put(player.toLowerCase(), getBalance(player) + amount);
				return new EconomyResponse(amount, getBalance(player));
			}

			/** Refused when the balance is short */
			public EconomyResponse withdrawPlayer(String player, double amount) {
				if (getBalance(player) < amount) {
					return new EconomyResponse(0, getBalance(player));
				}
				balances.put(player.toLowerCase(), getBalance(player) - amount);
				return new EconomyResponse(amount, getBalance(player));
			}
		}, this);
	}
}
