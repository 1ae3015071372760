// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, InventoryHolder {
	String getName();

	String getDisplayName();

	void setDisplayName(String name);

	/** Null until the player has joined, so during PlayerLoginEvent too */
	InetSocketAddress getAddress();

	void sendMessage(String message);

	boolean hasPermission(String node);

	boolean isOp();

	void kickPlayer(String reason);

	boolean hasPlayedBefore();

	boolean canSee(Player other);

	void hidePlayer(Player other);

	void showPlayer(Player other);

	boolean getAllowFlight();

	void setAllowFlight(boolean allow);

	boolean isFlying();

	/** Throws unless flight is allowed */
	void setFlying(boolean flying);

	float getFlySpeed();

	/** Throws outside -1 to 1 */
	void setFlySpeed(float speed);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	double getHealth();

	/** Throws outside 0 to getMaxHealth() */
	void setHealth(double health);

	double getMaxHealth();

	int getFoodLevel();

	void setFoodLevel(int level);

	float getSaturation();

	void setSaturation(float saturation);

	void setExhaustion(float exhaustion);

	int getLevel();

	void setLevel(int level);

	float getExp();

	void setExp(float exp);

	int getTotalExperience();

	void setTotalExperience(int exp);

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	InventoryView getOpenInventory();

	InventoryView openInventory(Inventory inventory);

	void openInventory(InventoryView view);

	void updateInventory();
}
