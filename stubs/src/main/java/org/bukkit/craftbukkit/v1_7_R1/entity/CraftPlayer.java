// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.craftbukkit.v1_7_R1.entity;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_7_R1.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R1.CraftServer;
import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R1.inventory.CraftInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player known to the server; the same object again when they join again */
public class CraftPlayer extends CraftEntity implements Player {
	/** Every message and packet the player was sent, as sent */
	public final List<String> received = new ArrayList<String>();
	/** The permission nodes granted to the player; an op has them all */
	public final Set<String> permissions = new HashSet<String>();
	private final CraftServer server;
	private final String name;
	private final UUID uuid;
	private final CraftInventory.PlayerInv inventory = new CraftInventory.PlayerInv();
	private final CraftInventory crafting = new CraftInventory(5, "container.crafting");
	private final Set<UUID> hidden = new HashSet<UUID>();
	private InventoryView view;
	private String displayName;
	private boolean op, playedBefore, allowFlight, flying;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int food = 20, level, totalExp;
	private float saturation = 5, exhaustion, exp, flySpeed = 0.1f;

	/** At the world's spawn, with an offline-mode id made from the name */
	public CraftPlayer(CraftServer server, CraftWorld world, String name) {
		super(null, EntityType.PLAYER);
		handle = new EntityPlayer(world.getHandle(), this);
		this.server = server;
		this.name = displayName = name;
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(Charset.forName("UTF-8")));
		Location spawn = world.getSpawnLocation();
		handle.setLocation(spawn.getX(), spawn.getY(), spawn.getZ(), 0, 0);
		view = view(crafting);
	}

	public EntityPlayer getHandle() {
		return (EntityPlayer) handle;
	}

	private boolean online() {
		return getHandle().playerConnection != null;
	}

	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	public InetSocketAddress getAddress() {
		return online() ? getHandle().playerConnection.getAddress() : null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
	}

	public void sendMessage(String message) {
		sendRawMessage(message);
	}

	/** Recorded and printed as [name] text, colours stripped; lost unless the player is online */
	public void sendRawMessage(String message) {
		if (online()) {
			received.add(message);
			for (String line : message.split("\n")) {
				System.out.println("[" + name + "] " + ChatColor.stripColor(line));
			}
		}
	}

	public boolean hasPermission(String node) {
		// Ops get every node and others only those granted here; Bukkit also applies each
		// registered permission's default (true, false, op or not op) and its child nodes.
		return op || permissions.contains(node);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** The player is shown the reason and leaves */
	public void kickPlayer(String reason) {
		if (online()) {
			sendRawMessage(reason);
			// No PlayerKickEvent is called here: the player goes straight through the quit line,
			// while CraftBukkit first calls a cancellable PlayerKickEvent.
			server.run("quit " + name);
		}
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	/** Done by the server once the player has joined */
	public void setPlayedBefore() {
		playedBefore = true;
	}

	/** Only an online player moves */
	@Override
	public boolean teleport(Location to) {
		return online() && super.teleport(to);
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other.getUniqueId());
	}

	public void hidePlayer(Player other) {
		hidden.add(other.getUniqueId());
	}

	public void showPlayer(Player other) {
		hidden.remove(other.getUniqueId());
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
		flying &= allow;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		if (flying && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		this.flying = flying;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float speed) {
		if (speed < -1 || speed > 1) {
			throw new IllegalArgumentException(speed + " is too high");
		}
		flySpeed = speed;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/** Creative allows flight; the others take it away */
	public void setGameMode(GameMode mode) {
		if (mode == null) {
			throw new IllegalArgumentException("Mode cannot be null");
		}
		// No PlayerGameModeChangeEvent is called here; CraftBukkit calls it first and keeps the
		// old mode when a listener cancels it.
		if (mode != gameMode) {
			gameMode = mode;
			setAllowFlight(mode == GameMode.CREATIVE);
		}
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth()) {
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth());
		}
		this.health = health;
	}

	public double getMaxHealth() {
		// Always 20 here; in CraftBukkit it comes from the entity's max-health attribute and can
		// be changed.
		return 20;
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int level) {
		food = level;
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public void setExhaustion(float exhaustion) {
		this.exhaustion = exhaustion;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public int getTotalExperience() {
		return totalExp;
	}

	public void setTotalExperience(int exp) {
		totalExp = exp;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** When nothing is open: the player's crafting grid */
	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(Inventory top) {
		if (online()) {
			view = view(top);
			sendRawMessage("(open " + top.getTitle() + ")");
		}
		return view;
	}

	public void openInventory(InventoryView view) {
		openInventory(view.getTopInventory());
	}

	/**
	 * Empty here; CraftBukkit sends the player's inventory to the client again.
	 */
	public void updateInventory() {
	}

	private static InventoryView view(final Inventory top) {
		return new InventoryView() {
			public Inventory getTopInventory() {
				return top;
			}
		};
	}
}
