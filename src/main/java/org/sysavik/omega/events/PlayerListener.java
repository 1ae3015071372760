/*
 * Bukkit listener that handles player login, join, quit, death, chat, commands, sign clicks,
 * respawn and damage. Most handlers look up the plugin's User through Omega.getInstance().getUser
 * and read or change it. Login refuses banned accounts or addresses listed in banned-ips.txt. Join
 * applies visibility, first-join rewards, home limits and flight, and quit and death write
 * location sections into the player's users config. Right-clicked signs with a [Kit] header, or a
 * dark-blue [Buy], [Sell] or [Free] header added by onSignChange for permitted writers, act as
 * shops, and god-mode players take no damage.
 */
package org.sysavik.omega.events;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.sysavik.omega.ConfigHandler;
import org.sysavik.omega.Hologram;
import org.sysavik.omega.Omega;
import org.sysavik.omega.Settings;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

/**
 * Holds no fields; all state lives in User, Settings and the per-player users config entries.
 */
public class PlayerListener implements Listener {

	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		Player player = event.getPlayer();
		// The returned handler is not kept; the line runs only for what the ConfigHandler
		// constructor does with the users/<uuid> entry, before loadAllUsers reloads every user.
		new ConfigHandler("users", player.getUniqueId().toString());

		Omega.getInstance().getUsers().loadAllUsers();

		User user = Omega.getInstance().getUser(player);
		// UUID and name are rewritten on every login, so the stored name follows the account's
		// current name.
		user.setUUID(player.getUniqueId().toString());
		user.setStoredName(player.getName());

		// checkBanTimeout runs before isBanned so the ban state read next reflects the plugin
		// timer's current time.
		user.checkBanTimeout(Omega.getInstance().getTimer().getCurrentTime());

		if (user.isBanned()) {
			event.setKickMessage(user.getBannedReason());
			event.setResult(PlayerLoginEvent.Result.KICK_BANNED);
		} else {
			// The address list is read only when the account itself is not banned; the file is
			// created empty if absent, so a first login simply finds no match.
			File file = new File(Omega.getInstance().getDataFolder() + "/banned-ips.txt");
			try {
				if (!file.exists()) file.createNewFile();

				try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
					String line = null;

					while ((line = reader.readLine()) != null) {
						// The slash in the address text is dropped and anything from a colon on is
						// cut, then each file line, one address per line, is compared
						// case-insensitively; the kick message falls back to the "banned" message
						// when the stored reason is empty.
						if (line.equalsIgnoreCase(event.getAddress().toString().replace("/", "").split(":")[0])) {
							event.setKickMessage(user.getBannedReason().length() > 0 ? user.getBannedReason() : user.getMessage("banned"));
							event.setResult(PlayerLoginEvent.Result.KICK_BANNED);
						}
					}
				}
			} catch (Exception e) {
				// A read failure is only printed and the login goes ahead.
				e.printStackTrace();
			}
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		User user = Omega.getInstance().getUser(player);

		if (user.isHidden()) event.setJoinMessage("");
		if (user.getConfig().getString("location.world") != null) {
			Location loc = new Location(Bukkit.getWorld(user.getConfig().getString("location.world")), user.getConfig().getDouble("location.x"), user.getConfig().getDouble("location.y"), user.getConfig().getDouble("location.z"));
			if (player.getLocation().getBlockX() == loc.getBlockX() && player.getLocation().getBlockY() == loc.getBlockY() && player.getLocation().getBlockZ() == loc.getBlockZ()) {
			}
		}

		// Only the newcomer's view is synced here: hidden users become invisible to them and
		// visible users they cannot see are shown again.
		for (Player other : Bukkit.getOnlinePlayers()) {
			if (!other.equals(player)) {
				User otherUser = Omega.getInstance().getUser(other);
				if (otherUser.isHidden() && player.canSee(other)) {
					player.hidePlayer(other);
				} else if (!otherUser.isHidden() && !player.canSee(other)) {
					player.showPlayer(other);
				}
			}
		}

		// On a first join the configured kit (if any) is given, then the player goes to the
		// settings spawn and gets the starting balance.
		if (!user.hasPlayedBefore()) {
			if (Omega.getInstance().getConfig().getString("FirstJoinKitName") != null) {
				user.giveKit(Omega.getInstance().getConfig().getString("FirstJoinKitName"));
			}
			user.teleport(Omega.getInstance().getSettings().getSpawn());
			user.addMoney(Omega.getInstance().getSettings().getStartingBalance());
		}

		user.update();

		// With sethome.infinite the cap is Integer.MAX_VALUE; otherwise each multiple whose
		// sethome.<name> permission the user holds overwrites the cap, so the last match in
		// getHomeMultiples order wins, not the largest: with [vip, basic] and both permissions the
		// cap is basic's.
		if (!user.hasPermission("sethome.infinite")) {
			for (String home : Omega.getInstance().getSettings().getHomeMultiples()) {
				if (user.hasPermission("sethome." + home)) {
					user.setMaxHomes(Omega.getInstance().getSettings().getMaxHomes(home));
				}
			}
		} else {
			user.setMaxHomes(Integer.MAX_VALUE);
		}

		// Holograms are refreshed 20 ticks after the join only when the running Bukkit version
		// equals Omega.bukkitVersion ignoring case; otherwise ops get a warning if showWarnings is
		// on.
		if (Util.getBukkitVersion().equalsIgnoreCase(Omega.getInstance().bukkitVersion)) {
			new BukkitRunnable() {
				@Override
				public void run() {
					if (Omega.getInstance().getSettings().getHolograms().size() > 0) {
						for (Hologram holo : Omega.getInstance().getSettings().getHolograms()) {
							holo.update();
						}
					}
				}
			}.runTaskLater(Omega.getInstance(), 20L);
		} else {
			if (user.isOp() && Omega.getInstance().getSettings().showWarnings()) {
				user.sendMessage("This version of Omega doesn't support your current bukkit version."
						+ " If you would like to remove this message set showWarnings to false in config.");
			}
		}
		// Allow-flight must be set before setFlying, since Bukkit's setFlying throws
		// IllegalArgumentException for a player not allowed to fly.
		user.getOnlinePlayer().setAllowFlight(user.isFlying());
		user.getOnlinePlayer().setFlying(user.isFlying());
		user.getOnlinePlayer().setFlySpeed(user.flySpeed());
	}


	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		// Writes through a fresh ConfigHandler rather than User.getConfig; logoutlocation and
		// location get the same coordinates and a millisecond epoch time, and onPlayerJoin reads
		// location.world/x/y/z back.
		ConfigHandler user = new ConfigHandler("users", player.getUniqueId().toString());
		user.getConfig().set("logoutlocation.world", player.getWorld().getName());
		user.getConfig().set("logoutlocation.x", player.getLocation().getX());
		user.getConfig().set("logoutlocation.y", player.getLocation().getY());
		user.getConfig().set("logoutlocation.z", player.getLocation().getZ());
		user.getConfig().set("logoutlocation.yaw", player.getLocation().getYaw());
		user.getConfig().set("logoutlocation.pitch", player.getLocation().getPitch());
		user.getConfig().set("logoutlocation.time", new Date().getTime());
		user.getConfig().set("location.world", player.getWorld().getName());
		user.getConfig().set("location.x", player.getLocation().getX());
		user.getConfig().set("location.y", player.getLocation().getY());
		user.getConfig().set("location.z", player.getLocation().getZ());
		user.getConfig().set("location.yaw", player.getLocation().getYaw());
		user.getConfig().set("location.pitch", player.getLocation().getPitch());
		user.getConfig().set("location.time", new Date().getTime());
		user.saveConfig();
	
		User onlineUser = Omega.getInstance().getUser(player);
		onlineUser.disableAfk();
		if (onlineUser.isHidden()) event.setQuitMessage("");
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player p = event.getEntity();
		User user = Omega.getInstance().getUser(p);
		// Death position goes into the User's own config and is saved through its handler at once.
		user.getConfig().set("deathlocation.world", p.getWorld().getName());
		user.getConfig().set("deathlocation.x", p.getLocation().getX());
		user.getConfig().set("deathlocation.y", p.getLocation().getY());
		user.getConfig().set("deathlocation.z", p.getLocation().getZ());
		user.getConfig().set("deathlocation.yaw", p.getLocation().getYaw());
		user.getConfig().set("deathlocation.pitch", p.getLocation().getPitch());
		user.getConfig().set("deathlocation.time", new Date().getTime());
		user.getConfigHandler().saveConfig();
	
		user.disableAfk();
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		User user = Omega.getInstance().getUser(p);
		// Fires for every move event, head turns included, so any motion clears AFK.
		user.disableAfk();
	}

	@EventHandler
	public void playerChat(AsyncPlayerChatEvent event) {
		Player p = event.getPlayer();
		User user = Omega.getInstance().getUser(p);
		user.disableAfk();
		// The user's chat colour code is prepended to the message text itself.
		event.setMessage(user.getChatColor() + event.getMessage());
		// Recipients are removed through the iterator so the set can change mid-walk; a muted
		// sender empties the whole set, themselves included, and otherwise a recipient whose
		// ignore list holds the sender's name (ignoring case) is dropped.
		for (Iterator<Player> players = event.getRecipients().iterator(); players.hasNext();) {
			Player player = players.next();
			if (user.isMuted()) {
				players.remove();
				continue;
			}
			List<String> ignored = Omega.getInstance().getUser(player).getIgnoredPlayers();
			for (String str : ignored) {
				if (str.equalsIgnoreCase(p.getName())) {
					players.remove();
					break;
				}
			}
		}
	}

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
		User user = Omega.getInstance().getUser(p);
		// The label is the first word lower-cased with its slash, e.g. "/Home set" gives "/home".
		String label = event.getMessage().split(" ")[0].toLowerCase();
		if (label.equals("/op") || label.equals("/pardon") || label.equals("/deop")) {
			event.setCancelled(true);
		}

		// Disabled commands match whether or not the config entry has a leading slash, and the
		// player sees a generic unknown-command error.
		for (String s : Omega.getInstance().getSettings().getDisabledCommands()) {
			if (label.equals(s.toLowerCase()) || label.equals("/" + s.toLowerCase())) {
				event.setCancelled(true);
				user.sendErrorMessage("Unknown command, type /help for help");

			}
		}

		Settings settings = Omega.getInstance().getSettings();
		// The delay check runs even for commands already cancelled above. A name not in the delay
		// map is added; a value above zero refuses the command and puts that value in place of
		// <seconds>. At zero or below the entry is removed and the command passes, so the next
		// command adds it again.
		if (!user.hasPermission("commanddelay.bypass")) {
			if (!settings.getCommandDelayPlayers().containsKey(p.getName())) {
				settings.addCommandDelayPlayer(p.getName());
			} else if (settings.getCommandDelayPlayers().get(p.getName()) <= 0) {
				settings.removeCommandDelayPlayer(p.getName());
			} else {
				user.sendErrorMessage(user.getMessage("commandDelay").replace("<seconds>",
						settings.getCommandDelayPlayers().get(p.getName()) + ""));
				event.setCancelled(true);
			}
		}
		// Commands Omega recognizes are cancelled for Bukkit and handed to handleCommands with the
		// full text, slash included.
		if (!event.isCancelled() && event.getMessage().startsWith("/")) {
			if (Omega.getInstance().isCommand(event.getMessage())) {
				String msg = event.getMessage();
				event.setCancelled(true);
				Omega.getInstance().handleCommands(user, msg);
			}
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		User user = Omega.getInstance().getUser(player);
		Block block = event.getClickedBlock();
		// getClickedBlock is only used for RIGHT_CLICK_BLOCK, where a block was clicked.
		if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (block.getType().equals(Material.WALL_SIGN) || block.getType().equals(Material.SIGN_POST)) {
				Sign sign = (Sign) block.getState();
				// Kit signs match with colours stripped, so a plain typed [Kit] works; buy, sell
				// and free need the exact DARK_BLUE prefix that onSignChange adds.
				if (ChatColor.stripColor(sign.getLine(0)).equalsIgnoreCase("[Kit]")) {
					String kitName = ChatColor.stripColor(sign.getLine(1));
					user.giveKit(kitName);
				} else if (sign.getLine(0).equalsIgnoreCase(ChatColor.DARK_BLUE + "[Buy]")) {
					double cost;
					try {
						cost = Double.parseDouble(ChatColor.stripColor(sign.getLine(3)));
					} catch (NumberFormatException e) {
						user.sendErrorMessage("This sign's price is invalid.");
						return;
					}
					String soldItem = ChatColor.stripColor(sign.getLine(2));
					int amount = (Util.isInt(ChatColor.stripColor(sign.getLine(1))))
							? Integer.parseInt(ChatColor.stripColor(sign.getLine(1))) : 0;
					if (amount > 0) {
						if (user.getMoney() >= cost) {
							if (soldItem.equalsIgnoreCase("exp")) {
								user.changeExp(amount);
								user.removeMoney(cost);
								user.sendMessage(ChatColor.GREEN + "[Shop]" + ChatColor.RESET + "You bought " + amount
										+ "exp for " + cost);
								return;
							}

							// Item text is "name:data", e.g. "WOOL:3" gives material WOOL and
							// durability 3; the name is upper-cased before lookup.
							String[] parts = soldItem.split(":");
							Material material = Util.getMaterial(parts[0].toUpperCase());
							if (material != null) {
								// Money is taken before delivery; addItem returns what did not fit
								// and that is dropped at the player's feet, so a full inventory
								// still receives the goods.
								user.removeMoney(cost);
								ItemStack item = new ItemStack(material, amount);

								try {
									if (parts[1] != null && Util.isInt(parts[1])) {
										item.setDurability((short) Integer.parseInt(parts[1]));
									}
								} catch (Exception ignored) {
									// no data value given on the sign
								}

								for (ItemStack left : player.getInventory().addItem(item).values()) {
									player.getWorld().dropItemNaturally(player.getLocation(), left);
								}
								player.updateInventory();

								// Only the first letter is capitalised, e.g. DIAMOND_SWORD shows
								// as "Diamond_sword".
								String matName = material.name().toLowerCase();

								user.sendMessage(ChatColor.GREEN + "[Shop]" + ChatColor.RESET + "You bought "
										+ item.getAmount() + " " + matName.substring(0, 1).toUpperCase()
										+ matName.substring(1) + " for " + cost);
							} else {
								user.sendErrorMessage("The item you're trying to buy is invalid.");
							}
						} else {
							user.sendErrorMessage("Not enough money!");
						}
					}
				} else if (sign.getLine(0).equalsIgnoreCase(ChatColor.DARK_BLUE + "[Sell]")) {
					// Sell signs use the same line layout as buy signs.
					double sellPrice;
					try {
						sellPrice = Double.parseDouble(ChatColor.stripColor(sign.getLine(3)));
					} catch (NumberFormatException e) {
						user.sendErrorMessage("This sign's price is invalid.");
						return;
					}
					String sellingItem = ChatColor.stripColor(sign.getLine(2));
					int amount = (Util.isInt(ChatColor.stripColor(sign.getLine(1))))
							? Integer.parseInt(ChatColor.stripColor(sign.getLine(1))) : 0;
					if (amount > 0) {
						if (sellingItem.equalsIgnoreCase("exp")) {
							if (!user.hasExp(amount)) {
								user.sendErrorMessage("You don't have enough exp.");
								return;
							}
							user.changeExp(-amount);
							user.addMoney(sellPrice);
							user.sendMessage(ChatColor.GREEN + "[Shop]" + ChatColor.RESET + "You sold " + amount
									+ " exp for " + sellPrice);
							return;
						}
						// Selling matches by material only: getAllItems counts per material, and
						// one item at a time is removed amount times after the money is paid.
						if (Util.getMaterial(sellingItem.toUpperCase()) != null) {
							ItemStack item = new ItemStack(Util.getMaterial(sellingItem.toUpperCase()));
							HashMap<Material, Integer> items = Util.getAllItems(player);
							if (items.containsKey(item.getType())) {
								if (items.get(item.getType()) >= amount) {
									user.addMoney(sellPrice);
									for (int i = 0; i < amount; i++) {
										ItemStack stack = new ItemStack(item.getType(), 1);
										player.getInventory().removeItem(stack);
									}
									player.updateInventory();
									user.sendMessage(ChatColor.GREEN + "[Shop]" + ChatColor.RESET + "You sold " + amount
											+ " " + sellingItem + " for " + sellPrice);
								} else {
									user.sendErrorMessage("You don't have enough of that item.");
								}
							}
						} else {
							user.sendErrorMessage("The item you're trying to sell is invalid.");
						}
					}
				} else if (sign.getLine(0).equalsIgnoreCase(ChatColor.DARK_BLUE + "[Free]")) {
					String freeItem = ChatColor.stripColor(sign.getLine(1));
					if (Util.getItem(freeItem) != null) {
						ItemStack item = Util.getItem(freeItem);
						item.setAmount(64);
						Inventory inv = Bukkit.createInventory(player, 36, "Free");
						for (int i = 0; i < inv.getSize(); i++) {
							inv.setItem(i, item);
						}
						player.openInventory(inv);
					}
				}
			} else {
				// The bed location is stored either way; at world time 12500 or less the
				// interaction is also cancelled.
				if (block.getType().equals(Material.BED) || block.getType().equals(Material.BED_BLOCK)) {
					if (player.getWorld().getTime() <= 12500L) {
						user.setBedSpawnLocation(player.getLocation());
						event.setCancelled(true);
					} else {
						user.setBedSpawnLocation(player.getLocation());
					}
				}
			}
		}
	}

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		User user = Omega.getInstance().getUser(event.getPlayer());
		// The dark-blue header is added only with the matching sign.<type> permission, which is
		// what onInteract checks for buy, sell and free signs.
		if ((user.hasPermission("sign.kit") && event.getLine(0).equalsIgnoreCase("[Kit]"))
				|| (user.hasPermission("sign.buy") && event.getLine(0).equalsIgnoreCase("[Buy]"))
				|| (user.hasPermission("sign.sell") && event.getLine(0).equalsIgnoreCase("[Sell]"))
				|| (user.hasPermission("sign.free") && event.getLine(0).equalsIgnoreCase("[Free]"))) {
			event.setLine(0, ChatColor.DARK_BLUE + event.getLine(0));
		}

		for (int i = 0; i < event.getLines().length; i++) {
			// a shop header typed in colour codes stays as typed: only the shop permissions above make a shop sign
			if (user.hasPermission("sign.colored") && (i > 0 || !ChatColor.translateAlternateColorCodes('&', event.getLine(0))
					.matches("(?i)" + ChatColor.DARK_BLUE + "\\[(Buy|Sell|Free)\\]"))) {
				event.setLine(i, ChatColor.translateAlternateColorCodes('&', event.getLine(i)));
			}
		}
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		User user = Omega.getInstance().getUser(event.getPlayer());

		// Respawn order: bed spawn, then the first entry of getAllHomes, then the settings spawn;
		// with respawnAtHome off the settings spawn is always used.
		if (Omega.getInstance().getSettings().respawnAtHome()) {
			Location bed = user.getBedSpawnLocation();
			if (bed != null) {
				event.setRespawnLocation(bed);
			} else {
				if (user.getAllHomes() != null && user.getAllHomes().size() > 0) {
					event.setRespawnLocation(
							user.getHomeLocation(Util.convertToStringList(user.getAllHomes()).get(0)));
				} else {
					event.setRespawnLocation(Omega.getInstance().getSettings().getSpawn());
				}
			}
		} else {
			event.setRespawnLocation(Omega.getInstance().getSettings().getSpawn());
		}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			User user = Omega.getInstance().getUser((Player) event.getEntity());
			// God mode cancels any damage to the player.
			if (user.isGod()) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onDamageByEntity(EntityDamageByEntityEvent event) {
		if (event.getEntity() instanceof Player) {
			User user = Omega.getInstance().getUser((Player) event.getEntity());
			if (user.isGod()) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onDamageByBlock(EntityDamageByBlockEvent event) {
		if (event.getEntity() instanceof Player) {
			User user = Omega.getInstance().getUser((Player) event.getEntity());
			if (user.isGod()) {
				event.setCancelled(true);
			}
		}
	}
}
