package org.sysavik.omega;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * This class represents a player known to the server, backed by its own
 * config file. Use getOnlinePlayer() to get their Player object
 */
public class User {
	String id;
	public List<String> ignored = new ArrayList<String>();
	ConfigHandler config;
	String lastMessaged;
	/**
	 * A map shared through the users registry, keyed "name kitname" and never written to the user
	 * file. This initialiser runs before the constructor body, so Omega must already be set up
	 * when a User is built.
	 */
	HashMap<String, Long> kitTimers = Omega.getInstance().getUsers().kitTimers;
	int hardMaxLevel = 100000;
	int[] xpTotalToReachLevel;
	User viewingInventory;

	/**
	 * Create a user
	 * 
	 * @param id
	 *            The id of the player
	 */
	public User(String id) {
		this.id = id;

		config = new ConfigHandler("users",id);
		
		if(isOnline()){
			// hasPlayedBefore reads lastOnlineActivity, so this runs every time until something
			// stores a positive activity time.
			if(!hasPlayedBefore()){

				if(Omega.getInstance().getEconomy()!=null && getOnlinePlayer()!=null){
					Omega.getInstance().getEconomy().createPlayerAccount(getOnlinePlayer().getName());
				}
				// For first-time players, writing and then deleting a throwaway home leaves an
				// empty home section behind. deleteHome dereferences that section without a null
				// check, and createNewHome needs the player online, which the enclosing check
				// ensures.
				createNewHome("errorFixer");
				deleteHome("errorFixer");
			}
			// The address text carries a slash and a port; removing the slash and cutting at the
			// colon keeps the bare IP.
			setIP(getOnlinePlayer().getAddress().toString().replace("/", "").split(":")[0]);
			// The trailing white keeps colours in the nick from running into the text after the
			// name.
			getOnlinePlayer().setDisplayName(ChatColor.translateAlternateColorCodes('&',getNick()) + ChatColor.WHITE);
		}
		initLookupTables(25);
	}

	/**
	 * Get the config object of this users data
	 * 
	 * @return The config object
	 */
	public ConfigHandler getConfigHandler() {
		return config;
	}

	/**
	 * Set the users config handler
	 * 
	 * @param handler
	 *            The new config handler
	 */
	public void setConfigHandler(ConfigHandler handler) {
		config = handler;
	}

	/**
	 * Helper to get the config of this handler's object
	 * 
	 * @return the configfile object
	 */
	public FileConfiguration getConfig() {
		return config.getConfig();
	}

	/**
	 * Is the player online
	 * 
	 * @return is user online?
	 */
	public boolean isOnline() {
		if (getOnlinePlayer() != null) {

			return true;
		}
		return false;
	}

	/**
	 * Get this users display name
	 * 
	 * @return This user's display name
	 */
	public String getDisplayName() {

		return getNick();
	}

	/**
	 * Checks if this player is hidden
	 * 
	 * @return is user hidden?
	 */
	public boolean isHidden() {
		return getConfigBoolean("hidden");

	}

	/**
	 * Toggles the hidden state of this player
	 */
	public void toggleHidden() {
		// The flag is flipped before the loop, so isHidden() below reads the new state. Requires
		// the user to be online.
		setConfigBoolean("hidden", !getConfigBoolean("hidden"));
		for (Player otherPlayer : Bukkit.getServer().getOnlinePlayers()) {
			if (!getOnlinePlayer().equals(otherPlayer)) {
				if (isHidden()) {
					// The canSee checks skip players already in the wanted state.
					if (otherPlayer.canSee(getOnlinePlayer())) {
						otherPlayer.hidePlayer(getOnlinePlayer());
					}
				} else {
					if (!otherPlayer.canSee(getOnlinePlayer())) {
						otherPlayer.showPlayer(getOnlinePlayer());
					}
				}
			}
		}
	}

	/**
	 * Get the nickname of this user
	 * 
	 * @return this user's nickname
	 */
	public String getNick() {

		// Users without a nick show their stored name.
		return config.getConfig().getString("nick") != null ? config.getConfig().getString("nick") : getStoredName();

	}

	/**
	 * Set the nickname of this user
	 * 
	 * @param name
	 *            New nick for this player
	 */
	public void setNick(String name) {
		config.getConfig().set("nick", name);

		config.saveConfig();

		if (isOnline()) {
			getOnlinePlayer().setDisplayName(ChatColor.translateAlternateColorCodes('&', name) + ChatColor.WHITE);
		}
	}

	/**
	 * Gets the player representation of this user.
	 * 
	 * @return The player object
	 */
	public Player getOnlinePlayer() {
		return Omega.getInstance().getPlayerByID(id);
	}

	/**
	 * Helper to teleport someone easily
	 * 
	 * @param loc
	 *            The location you are attempting to teleport the player to
	 */
	public void teleport(Location loc) {
		if (getOnlinePlayer() == null) {

			// Offline users can't be moved, so the target is stored with a timestamp that
			// getLatestBackLocation compares with death and logout times.
			config.getConfig().set("location.world", loc.getWorld().getName());
			config.getConfig().set("location.x", loc.getX());
			config.getConfig().set("location.y", loc.getY());
			config.getConfig().set("location.z", loc.getZ());
			config.getConfig().set("location.yaw", loc.getYaw());
			config.getConfig().set("location.pitch", loc.getPitch());
			config.getConfig().set("location.time", new Date().getTime());
		} else {
			if (getOnlinePlayer().getVehicle() != null) {
				// A player riding a vehicle won't be teleported, so the vehicle ejects them first.
				getOnlinePlayer().getVehicle().eject();
			}
			getOnlinePlayer().teleport(loc);
		}
		// Recorded for both online and offline users; the single save below writes every key set
		// above.
		config.getConfig().set("lastteleport.world", loc.getWorld().getName());
		config.getConfig().set("lastteleport.x", loc.getX());
		config.getConfig().set("lastteleport.y", loc.getY());
		config.getConfig().set("lastteleport.z", loc.getZ());
		config.getConfig().set("lastteleport.yaw", loc.getYaw());
		config.getConfig().set("lastteleport.pitch", loc.getPitch());
		config.getConfig().set("lastteleport.time", new Date().getTime());
		config.saveConfig();

	}

	/**
	 * Get this users location
	 * 
	 * @return The user's location
	 */
	public Location getLocation() {
		if (isOnline()) {
			return getOnlinePlayer().getLocation();
		}
		// Offline users report the saved join location, without yaw or pitch.
		return new Location(Bukkit.getWorld(config.getConfig().getString("joinlocation.world")), config.getConfig()
				.getDouble("joinlocation.x"), config.getConfig().getDouble("joinlocation.y"), config.getConfig()
				.getDouble("joinlocation.z"));

	}

	public void checkActivity() {
	}

	public String getName() {
		return getStoredName();
	}

	/**
	 * Checks if this user is set as socialspy
	 * 
	 * @return is player socialspied?
	 */
	public boolean isSocialSpy() {
		return getConfigBoolean("socialspy");

	}

	/**
	 * Toggles the social spy mode on this player
	 */
	public void toggleSocialSpy() {
		setConfigBoolean("socialspy", !getConfigBoolean("socialspy"));

	}

	/**
	 * Checks if this user has flying enabled
	 * 
	 * @return is user flying?
	 */
	public boolean isFlying() {
		return getConfigBoolean("fly");
	}

	/**
	 * Toggles the flying mode
	 */
	public void toggleFlying() {

		setConfigBoolean("fly", !getConfigBoolean("fly"));

		// Requires the user to be online; flight and speed follow the newly stored flag.
		getOnlinePlayer().setAllowFlight(getConfigBoolean("fly"));
		getOnlinePlayer().setFlying(getConfigBoolean("fly"));
		getOnlinePlayer().setFlySpeed(flySpeed());
	}

	/**
	 * Get the flying speed
	 * 
	 * @return flight speed of the user
	 */
	public float flySpeed() {
		// Only speeds in (0, 1] are used. A missing value reads as 0 and gives 0.2, as does a
		// negative one.
		return getConfigDouble("flyspeed") > 0 && getConfigDouble("flyspeed") <= 1 ? (float) getConfigDouble("flyspeed")
				: 0.2f;
	}

	/**
	 * Set the flyspeed for a user
	 * 
	 * @param speed
	 *            The speed at which to set the user flying
	 */
	public void setFlySpeed(float speed) {
		// Same range rule as flySpeed(); an out-of-range speed is not stored. Requires the user to
		// be online.
		setConfigDouble("flyspeed", speed > 0 && speed <= 1 ? speed : 0.2f);
		getOnlinePlayer().setFlySpeed(speed > 0 && speed <= 1 ? speed : 0.2f);
	}

	/**
	 * Checks if this user is in AFK mode
	 * 
	 * @return is user afk?
	 */
	public boolean isAfk() {
		return getConfigBoolean("afk");
	}

	/**
	 * Toggle this users afk mode
	 */
	public void toggleAfk() {
		setConfigBoolean("afk", !getConfigBoolean("afk"));
	}

	/**
	 * Disable the users afk mode
	 */
	public void disableAfk() {

		if (isAfk()) {
			// Only announced when the flag was set; the write below happens either way.
			Omega.getInstance().broadcastMessage(ChatColor.GRAY + getName() + " is no longer afk");
		}
		setConfigBoolean("afk", false);
	}

	/**
	 * Set the color prefix for a users chat into this new color
	 * 
	 * @param color
	 *            The color name or color code character
	 */
	public void setChatColor(String color) {
		ChatColor c;
		try {
			// Takes an enum name such as "RED" first (case-sensitive), then a single colour code
			// character.
			c = ChatColor.valueOf(color);
		} catch (IllegalArgumentException e) {
			c = ChatColor.getByChar(color);
		}
		
		// The enum name is stored so getChatColor can turn it back with valueOf.
		setConfigString("chatcolor", c.name());
	}

	/**
	 * Get the chat color of this user
	 * 
	 * @return The chat color string for this user
	 */
	public String getChatColorString() {
		return getConfigString("chatcolor");
	}

	public ChatColor getChatColor() {

		// An empty string means no colour was chosen; RESET is returned then.
		return getConfigString("chatcolor").length() > 0 ? ChatColor.valueOf(getConfigString("chatcolor")) : ChatColor.RESET;
	}

	public List<String> getIgnoredPlayers() {
		return getConfigStringList("ignored");
	}

	public void addIgnoredPlayer(String player) {
		List<String> ignored = getIgnoredPlayers();
		// Duplicates aren't checked; the same name can be added twice.
		ignored.add(player);
		setConfigStringList("ignored", ignored);
	}

	public void removeIgnoredPlayer(String player) {

		List<String> ignored = getIgnoredPlayers();

		for (int i = 0; i < ignored.size(); i++) {
			if (player.equalsIgnoreCase(ignored.get(i))) {
				// Removes every case-insensitive match. Stepping i back keeps the element that
				// slid into this slot from being skipped.
				ignored.remove(i--);
			}
		}
		setConfigStringList("ignored", ignored);
	}

	public void setLastOnlineActivity(long amt) {
		setConfigLong("lastOnlineActivity", amt);
	}

	public long getLastOnlineActivity() {
		return getConfigLong("lastOnlineActivity");
	}

	public void setLastLogout(long amt) {
		setConfigLong("lastLogout", amt);
	}

	public long getLastLogout() {
		return getConfigLong("lastLogout");
	}

	/**
	 * Unban this user
	 */
	public void unban() {

		setConfigString("banReason", "");
		setConfigBoolean("ban", false);
		// Zero marks no expiry; checkBanTimeout ignores users with bannedTo of 0.
		setConfigLong("bannedTo", 0);
	}

	/**
	 * Ban this user
	 * 
	 * @param reason
	 *            Reason for the player to be banned
	 */
	public void ban(String reason) {

		setConfigString("banReason", reason);
		setConfigBoolean("ban", true);
		if (isOnline()) {
			getOnlinePlayer().kickPlayer(reason);
		}
	}

	/**
	 * Ban this user until a certain date
	 * 
	 * @param bannedTo
	 *            time to ban this player to
	 * @param reason
	 *            the reason to ban the user
	 */
	public void tempBan(long bannedTo, String reason) {

		ban(reason);

		// Epoch milliseconds. The kick inside ban happens before this expiry is written.
		setConfigLong("bannedTo", bannedTo);
	}

	public void checkBanTimeout(long currentTime) {

		if (getConfigLong("bannedTo") > 0) {

			// Once the wall clock reaches the expiry, all three ban fields are cleared.
			if (new Date().getTime() >= getConfigLong("bannedTo")) {
				unban();
			}
		}
	}

	/**
	 * Checks if this user is banned
	 * 
	 * @return is user banned?
	 */
	public boolean isBanned() {
		return getConfigBoolean("ban");
	}

	/**
	 * Gets the reason for the ban
	 * 
	 * @return the reason for the ban
	 */
	public String getBannedReason() {

		return getConfigString("banReason");
	}

	/**
	 * Get the date when the user's ban expires
	 * 
	 * @return the time the ban expires
	 */
	public long getBannedTo() {

		return getConfigLong("bannedTo");
	}

	/**
	 * Checks if the user has joined the server a previous time
	 * 
	 * @return has this user played before
	 */
	public boolean hasPlayedBefore() {
		// Missing activity reads as 0, so a user counts as new until a positive time is stored.
		return getLastOnlineActivity() > 0;
	}

	/**
	 * Get the amount of money this user has
	 * 
	 * @return Current user's balance
	 */
	public double getMoney() {

		if (Omega.getInstance().getEconomy() != null) {

			// With an economy the balance comes from it. addMoney and removeMoney also keep the
			// config "money" value in step, and that value is used when no economy is present.
			return Omega.getInstance().getEconomy().getBalance(getStoredName());
		}
		return getConfigDouble("money");

	}

	/**
	 * Add to a users current balance a certain amount
	 * 
	 * @param amt
	 *            The amount to add to the player's balance
	 */
	public void addMoney(double amt) {
		if (Omega.getInstance().getEconomy() != null) {
			Omega.getInstance().getEconomy().depositPlayer(getStoredName(), amt);
		}
		setConfigDouble("money", getConfigDouble("money") + amt);

	}

	/**
	 * Remove from a users current balance an amount of money
	 * 
	 * @param amt
	 *            The amount to remove from their account
	 */
	public void removeMoney(double amt) {
		if (Omega.getInstance().getEconomy() != null) {
			Omega.getInstance().getEconomy().withdrawPlayer(getStoredName(), amt);
		}
		// No balance check here; the stored value can go negative, so callers check getMoney
		// first.
		setConfigDouble("money", getConfigDouble("money") - amt);
	}

	/**
	 * Gets if the user has operator rights
	 * 
	 * @return This user's operator status
	 */
	public boolean isOp() {
		return getConfigBoolean("op");
	}

	/**
	 * Creates a new home for this user
	 * 
	 * @param homeName
	 *            The name of the home
	 */
	public void createNewHome(String homeName) {
		// Requires the user to be online, and a home with the same name is overwritten. The name
		// goes into the config path as given, so a dot in it makes a nested key.
		config.getConfig().set("home." + homeName + ".world", this.getOnlinePlayer().getWorld().getName());
		config.getConfig().set("home." + homeName + ".x", this.getOnlinePlayer().getLocation().getX());
		config.getConfig().set("home." + homeName + ".y", this.getOnlinePlayer().getLocation().getY());
		config.getConfig().set("home." + homeName + ".z", this.getOnlinePlayer().getLocation().getZ());
		config.getConfig().set("home." + homeName + ".yaw", this.getOnlinePlayer().getLocation().getYaw());
		config.getConfig().set("home." + homeName + ".pitch", this.getOnlinePlayer().getLocation().getPitch());

		config.saveConfig();
	}

	/**
	 * Get all the homes of this user
	 * 
	 * @return All the keys of the homes from this user
	 */
	public Set<String> getAllHomes() {
		// No home section yields an empty set rather than null.
		return config.getConfig().getConfigurationSection("home") != null ? config.getConfig()
				.getConfigurationSection("home").getKeys(false) : new HashSet<String>();
	}

	public boolean hasHome(String homeName) {
		for (String home : getAllHomes()) {
			// Matches ignoring case, while the path-based getters use the name exactly as given,
			// and config paths are case-sensitive.
			if (home.equalsIgnoreCase(homeName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Teleports this user to a home
	 * 
	 * @param homeName
	 *            The name of the home to teleport them to
	 */
	public void teleportToHome(String homeName) {

		String path = "home." + homeName + ".";
		// Only world and x, y, z are read; the stored yaw and pitch aren't applied.
		teleport(new Location(Bukkit.getWorld(config.getConfig().getString(path + "world")), config.getConfig()
				.getDouble(path + "x"), config.getConfig().getDouble(path + "y"), config.getConfig().getDouble(
				path + "z")));
	}

	/**
	 * Deletes a home from this user's list of homes
	 * 
	 * @param homeName
	 *            The home to delete
	 */
	public void deleteHome(String homeName) {
		// Relies on the home section existing, which the constructor sets up for first-time
		// players.
		config.getConfig().getConfigurationSection("home").set(homeName, null);
		config.saveConfig();
	}

	/**
	 * Set the max homes this user can have
	 * 
	 * @param amt
	 *            The amount of homes the player can have
	 */
	public void setMaxHomes(int amt) {
		setConfigInt("maxHomes", amt);
	}

	/**
	 * Get the max amount of homes this user can have
	 * 
	 * @return This users max homes
	 */
	public int getMaxHomes() {
		return getConfigInt("maxHomes");
	}

	/**
	 * Set the bedspawn location
	 * 
	 * @param loc
	 *            new spawn location for the user
	 */
	public void setBedSpawnLocation(Location loc) {
		config.getConfig().set("bedspawn.world", loc.getWorld().getName());
		config.getConfig().set("bedspawn.x", loc.getX());
		config.getConfig().set("bedspawn.y", loc.getY());
		config.getConfig().set("bedspawn.z", loc.getZ());
		config.getConfig().set("bedspawn.yaw", loc.getYaw());
		config.getConfig().set("bedspawn.pitch", loc.getPitch());

		config.saveConfig();
	}

	/**
	 * get spawn location
	 * 
	 * @return The user's spawn location
	 */
	public Location getBedSpawnLocation() {
		// Null when no bed spawn is stored.
		if (config.getConfig().getString("bedspawn.world") != null) {
			return new Location(Bukkit.getWorld(config.getConfig().getString("bedspawn.world")), config.getConfig()
					.getDouble("bedspawn.x"), config.getConfig().getDouble("bedspawn.y"), config.getConfig()
					.getDouble("bedspawn.z"));
		}
		return null;
	}

	/**
	 * Gets the location of a home
	 * 
	 * @param homeName
	 *            the name of the home to get
	 * @return The location of the home
	 */
	public Location getHomeLocation(String homeName) {

		String path = "home." + homeName + ".";
		return new Location(Bukkit.getWorld(config.getConfig().getString(path + "world")), config.getConfig()
				.getDouble(path + "x"), config.getConfig().getDouble(path + "y"), config.getConfig()
				.getDouble(path + "z"));
	}

	/**
	 * Gets the string of the current gamemode this user is set to
	 * 
	 * @return The user's current gamemode
	 */
	public String getGamemodeString() {
		return getConfigString("gamemode");
	}

	/**
	 * Gets this user's gamemode
	 * 
	 * @return the user's current gamemode
	 */
	public GameMode getGamemode() {

		return Util.convertToGamemode(getGamemodeString());
	}

	/**
	 * Sets the gamemode of this user
	 * 
	 * @param gm
	 *            The gamemode to set the user into
	 */
	public void setGamemode(String gm) {
		setConfigString("gamemode", gm);
		if (isOnline()) {
			getOnlinePlayer().setGameMode(Util.convertToGamemode(gm));
		}
	}

	/**
	 * Update the user to the proper specs given in their config file
	 */
	public void update() {
		if (isOnline()) {

			getOnlinePlayer().setGameMode(getGamemode());
			getOnlinePlayer().setAllowFlight(isFlying());
			getOnlinePlayer().setFlying(isFlying());
		}
	}

	/**
	 * Mutes this user
	 * 
	 * @param b
	 *            Sets this user's mute status to what they want
	 */
	public void mute(boolean b) {
		setConfigBoolean("muted", b);
	}

	/**
	 * Checks if the user is muted
	 * 
	 * @return This user's muted status
	 */
	public boolean isMuted() {
		return getConfigBoolean("muted");
	}

	/**
	 * Sets the user involved in this user's tpa request
	 * 
	 * @param user
	 *            The user to set as the tpa user
	 */
	public void setTPAUser(User user) {
		// TPA and reply partners live in shared in-memory maps keyed by id, not in the user file.
		Omega.getInstance().getUsers().tpaUsers.put(id, user);
	}

	/**
	 * Gets this user's current tpa user
	 * 
	 * @return this user's current tpa user
	 */
	public User getTPAUser() {
		return Omega.getInstance().getUsers().tpaUsers.get(id);
	}

	/**
	 * Set the time left for this user to accept tpa requests
	 * 
	 * @param time
	 *            The time left for the user to accept tpa requests
	 */
	public void setTpaTime(int time) {
		Omega.getInstance().getUsers().tpaTimes.put(id, time);
	}

	/**
	 * Get the time left for this user to accept a tpa request
	 * 
	 * @return user's tpa time
	 */
	public int getTpaTime() {
		// Checked first because unboxing a missing entry would throw; absent means 0.
		return Omega.getInstance().getUsers().tpaTimes.containsKey(id) ? Omega.getInstance().getUsers().tpaTimes.get(id) : 0;
	}

	/**
	 * Set the user for reply feature
	 * 
	 * @param user
	 *            The user to set the save reply user as
	 */
	public void setReplyUser(User user) {
		Omega.getInstance().getUsers().replyUsers.put(id, user);
	}

	/**
	 * Gets the user to reply to
	 * 
	 * @return This user's last reply user
	 */
	public User getReplyUser() {
		return Omega.getInstance().getUsers().replyUsers.get(id);
	}

	public void banip() {
		File file = new File(Omega.getInstance().getDataFolder() + "/banned-ips.txt");
		try {
			if (!file.exists()) {
				file.createNewFile();
			}

			// Appends, so each call adds lines; a user with no last IP adds an empty line.
			// Failures are only printed.
			try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
				writer.append(getIP());
				writer.newLine();
				writer.append(getLastIP());
				writer.newLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setViewingInventory(User user) {
		viewingInventory = user;
		// Both users must be online.
		getOnlinePlayer().openInventory(viewingInventory.getOnlinePlayer().getOpenInventory());
	}
	/**
	 * Toggle god mode for this user 
	 */
	public void toggleGod() {
		setConfigBoolean("god", !getConfigBoolean("god"));
	}
	/**
	 * Returns whether or not this user has God enabled.
	 * @return True if this user has god enabled, false otherwise.
	 */
	public boolean isGod(){
		return getConfigBoolean("god");
	}
	/**
	 * Toggle whether others may teleport to or move this user
	 */
	public void toggleTpToggle() {
		setConfigBoolean("tptoggle", !getConfigBoolean("tptoggle"));
	}
	/**
	 * Returns whether this user refuses being teleported to or moved.
	 * @return True if this user's tptoggle is on
	 */
	public boolean isTpToggle(){
		return getConfigBoolean("tptoggle");
	}
	/**
	 * Sets this users Unique Identifier
	 * @param id - Set's this user's UUID
	 */
	public void setUUID(String id){
		setConfigString("uuid",id);
	}
	/**
	 * Gets this users Unique Id
	 * @return this user's uuid
	 */
	public String getUUID(){
		return getConfigString("uuid");
	}
	/**
	 * Sets this user's stored name. If the name changes, the previous one is kept as the last stored name
	 * @param name - set this user's name to this string
	 */
	public void setStoredName(String name){
		// The case-insensitive check keeps a case-only change from replacing lastName. The first
		// call stores an empty lastName, since no name exists yet.
		if(!name.equalsIgnoreCase(getStoredName())){
			setConfigString("lastName",getStoredName());
		}
		setConfigString("name", name);
	}
	/**
	 * Gets this user's stored name
	 * @return - this user's stored name
	 */
	public String getStoredName() {
		return getConfigString("name");
	}
	/**
	 * Gets this user's last know stored name
	 * @return - this user's last stored name
	 */
	public String getLastStoredName(){
		return getConfigString("lastName");
	}
	/**
	 * Returns the location this user was at previously
	 * @return the location of the back spot
	 */
	public Location getLatestBackLocation() {

		// Missing times read as 0, so a spot that was never written never beats one that was.
		long deathTime = getConfigLong("deathlocation.time");
		long logoutTime = getConfigLong("logoutlocation.time");
		long locationTime = getConfigLong("location.time");
		Date deathDate = new Date(deathTime);
		Date logoutDate = new Date(logoutTime);
		Date locationDate = new Date(locationTime);
		// The newest of death, logout and offline-teleport times wins. Ties on the newest time
		// prefer the death spot, then the logout spot. Death at 5000, logout at 9000 and no
		// location time gives the logout location.
		if (deathDate.after(logoutDate) && deathDate.after(locationDate)) {
			return getConfigLocation("deathlocation");
		} else if (logoutDate.after(deathDate) && logoutDate.after(locationDate)) {
			return getConfigLocation("logoutlocation");
		} else if (locationDate.after(deathDate) && locationDate.after(logoutDate)) {
			return getConfigLocation("location");
		} else if (deathTime == 0 && logoutTime == 0 && locationTime == 0) {
			// With no times at all the current position is used, which needs the user online.
			return getOnlinePlayer().getLocation();
		} else if (deathTime == logoutTime || deathTime == locationTime) {
			return getConfigLocation("deathlocation");
		} else if (logoutTime == deathTime || logoutTime == locationTime) {
			return getConfigLocation("logoutlocation");
		} else if (locationTime == deathTime || locationTime == logoutTime) {
			return getConfigLocation("location");
		}
		return getOnlinePlayer().getLocation();
	}

	/**
	 * Converts the saved time into the respective back locations
	 * 
	 * @param prefix
	 *            the back command you are wanting the latest back for
	 * @return location to go back to
	 */
	public Location getConfigLocation(String prefix) {
		// Unlike the other location readers, this also restores pitch and yaw.
		Location loc = new Location(Bukkit.getWorld(config.getConfig().getString(prefix + ".world")),
				getConfigDouble(prefix + ".x"), getConfigDouble(prefix + ".y"), getConfigDouble(prefix + ".z"));
		loc.setPitch((float) getConfigDouble(prefix + ".pitch"));
		loc.setYaw((float) getConfigDouble(prefix + ".yaw"));
		return loc;
	}

	/**
	 * Gets a boolean value from this user's configuration
	 * 
	 * @param path
	 *            the path you want to get for the config
	 * @return value of whatever you want
	 */
	public boolean getConfigBoolean(String path) {

		return config.getConfig().getBoolean(path);
	}

	/**
	 * Sets a boolean value from this user's configuration
	 * 
	 * @param path
	 *            - path in the config you are wanting to set it to
	 * @param bool
	 *            - the boolean value you want to set
	 */
	public void setConfigBoolean(String path, boolean bool) {
		// Every setter saves the file at once, so a run of setters writes it once per call.
		config.getConfig().set(path, bool);
		config.saveConfig();
	}

	/**
	 * Gets a double value from this user's configuration
	 * 
	 * @param path
	 *            - path in config you are wanting
	 * @return - the double value
	 */
	public double getConfigDouble(String path) {

		return config.getConfig().getDouble(path);
	}

	/**
	 * Sets a double value from this user's configuration
	 * 
	 * @param path
	 *            - path in the config you are wanting to set it to
	 * @param value
	 *            - the double value you want to set
	 */
	public void setConfigDouble(String path, double value) {
		config.getConfig().set(path, value);
		config.saveConfig();
	}

	/**
	 * Gets a string from this user's configuration
	 * 
	 * @param path
	 *            - path in the config you are wanting to set it to
	 * @return - the string value
	 */
	public String getConfigString(String path) {

		// Never returns null; a missing key gives "", which callers rely on when calling length()
		// or equalsIgnoreCase.
		return config.getConfig().getString(path) != null ? config.getConfig().getString(path) : "";
	}

	/**
	 * Sets a string from this user's configuration
	 * 
	 * @param path
	 *            - path in the config you are wanting to set it to
	 * @param str
	 *            - the string value you want to set
	 */
	public void setConfigString(String path, String str) {
		config.getConfig().set(path, str);
		config.saveConfig();

	}

	/**
	 * Gets a string list from this user's configuration
	 * 
	 * @param path
	 *            the path you want
	 * @return the string list from the config
	 */
	public List<String> getConfigStringList(String path) {
		return config.getConfig().getStringList(path);
	}

	/**
	 * Sets a string list from this user's configuration
	 * 
	 * @param path
	 *            The path you want the value to change at
	 * @param list
	 *            The new string list to set in the config
	 */
	public void setConfigStringList(String path, List<String> list) {
		config.getConfig().set(path, list);
		config.saveConfig();
	}

	/**
	 * Gets a int value from this user's configuration
	 * 
	 * @param path
	 *            - the path you want the int value
	 * @return int value returned
	 */
	public int getConfigInt(String path) {

		return config.getConfig().getInt(path);
	}

	/**
	 * Sets a int value from this user's configuration
	 * 
	 * @param path
	 *            - path in the config you are wanting to set it to
	 * @param amount
	 *            - the int value you want to set
	 */
	public void setConfigInt(String path, int amount) {
		config.getConfig().set(path, amount);
		config.saveConfig();
	}

/**
 * Gets a long value from this user's configuration
 * 
 * @param path ConfigPath
 * @return returned value
 */
	public long getConfigLong(String path) {
		return config.getConfig().getLong(path);
	}

/**
 * Sets a long value from this user's configuration
 * 
 * @param path Config Path
 * @param amount new amount
 */
	public void setConfigLong(String path, long amount) {
		config.getConfig().set(path, amount);
		config.saveConfig();
	}

	/**
	 * Checks if this user has a permission node. This function will return
	 * true for both the console and users who are op.
	 * 
	 * @param node
	 *            The permission node
	 * @return does user have this permission?
	 */
	public boolean hasPermission(String node) {

		// The name "console" and the op flag bypass every check. The op flag comes from the user
		// file, not the server.
		if (getName().equalsIgnoreCase("console"))
			return true;
		if (isOp())
			return true;

		// A null or empty node means no permission is required. Offline non-ops are refused any
		// real node, and nodes are checked under the "omega." prefix.
		if (node != null && node.length() > 0) {
			if (!isOnline())
				return false;
			return getOnlinePlayer().hasPermission("omega." + node);
		}
		return true;

	}

	/**
	 * Gets current ip of this user
	 * 
	 * @return the current ip
	 */
	public String getIP() {
		return getConfigString("ip");
	}

	/**
	 * Gets the last ip used by this user
	 * 
	 * @return last ip of this user
	 */
	public String getLastIP() {
		return getConfigString("lastip");
	}

	/**
	 * Sets the current ip used by this user, keeping the previous one as the
	 * last ip
	 * 
	 * @param ip
	 *            The ip to use for setting current ip of the user
	 */
	public void setIP(String ip) {

		if (getIP() != null) {
			// Only a changed address (ignoring case) is rotated into lastip, so reconnecting from
			// the same address keeps lastip.
			if (!getIP().equalsIgnoreCase(ip)) {

				setConfigString("lastip", getIP());
				setConfigString("ip", ip);
			}
		} else {
			setConfigString("ip", getIP());
		}
	}

	/**
	 * Gets language of this user
	 * 
	 * @return language of this user
	 */
	public String getLanguage() {
		String language = "";
		if (getConfigString("language") == null) {
			if (isOnline()) {
				try {
					Object handle = getMethod("getHandle", getOnlinePlayer().getClass()).invoke(getOnlinePlayer(),
							null);
					Field field = handle.getClass().getDeclaredField("locale");
					field.setAccessible(true);
					language = (String) field.get(handle);
				} catch (Exception e) {

					e.printStackTrace();
				}
			} else {
				language = "en_US";
			}
		} else {
			// Online players always read the client locale from the server handle by reflection,
			// so the stored value is only used while offline.
			if (isOnline()) {
				try {
					Object handle = getMethod("getHandle", getOnlinePlayer().getClass()).invoke(getOnlinePlayer(),
							null);
					Field field = handle.getClass().getDeclaredField("locale");
					field.setAccessible(true);
					language = (String) field.get(handle);
				} catch (Exception e) {

					e.printStackTrace();
				}
			} else {
				language = getConfigString("language");
			}
		}
		// An empty result, from failed reflection or an empty stored value, falls back to en_US.
		// The result is written back on every call.
		if (language.length() == 0)
			language = "en_US";
		setConfigString("language", language);
		return language;
	}
	
	private Method getMethod(String name,Class<?> clazz){
		// Only methods declared on that exact class are searched, not inherited ones. The first
		// name match wins, and null means none was found.
		for(Method method : clazz.getDeclaredMethods()){
			if(method.getName().equals(name)){
				return method;
			}
		}
		return null;
	}

	/**
	 * Get a string to display to the user in their own language
	 * 
	 * @param node
	 *            the language node, refer to messages.properties
	 * @return language for this message
	 */
	public String getMessage(String node) {
		// The console always gets the default messages file.
		if (getName().equalsIgnoreCase("console")) {
			return YamlConfiguration.loadConfiguration(User.class
					.getResourceAsStream("/org/sysavik/localization/messages.properties")).getString(node) != null ? ChatColor
					.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(
							User.class.getResourceAsStream("/org/sysavik/localization/messages.properties"))
							.getString(node))
					: "Unknown node " + node;
		}
		// The locale with underscores removed picks the file, so en_US looks for
		// messages-enUS.properties; without that file the default one is used. A missing node
		// yields an "Unknown node" text instead of null.
		if (User.class.getResource("/org/sysavik/localization/messages-" + getLanguage().replace("_", "")
				+ ".properties") == null) {
			return YamlConfiguration.loadConfiguration(User.class
					.getResourceAsStream("/org/sysavik/localization/messages.properties")).getString(node) != null ? ChatColor
					.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(
							User.class.getResourceAsStream("/org/sysavik/localization/messages.properties"))
							.getString(node))
					: "Unknown node " + node;

		}
		return YamlConfiguration
				.loadConfiguration(
						User.class.getResourceAsStream("/org/sysavik/localization/messages-"
								+ getLanguage().replace("_", "") + ".properties")).getString(node) != null ? ChatColor
				.translateAlternateColorCodes(
						'&',
						YamlConfiguration
								.loadConfiguration(
										User.class
												.getResourceAsStream("/org/sysavik/localization/messages-"
														+ getLanguage().replace("_", "") + ".properties"))
								.getString(node)) : "Unknown node-" + getLanguage() + "-" + node;
	}

	/**
	 * Sends the player a message
	 * 
	 * @param msg
	 *            The message to send to a player
	 */
	public void sendMessage(String msg) {
		// Offline users other than the console receive nothing.
		if (isOnline()) {
			getOnlinePlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		} else if (getName().equalsIgnoreCase("console")) {
			System.out.println(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

	/**
	 * Sends the player an error message
	 * 
	 * @param msg
	 *            The error message to send to a player
	 */
	public void sendErrorMessage(String msg) {
		if (isOnline()) {
			getOnlinePlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.RED + msg));
		} else if (getName().equalsIgnoreCase("console")) {
			System.out.println(ChatColor.translateAlternateColorCodes('&', ChatColor.RED + msg));
		}
	}

	/**
	 * Sends a user a message. This is the private messaging system that comes
	 * with omega.
	 * 
	 * @param player
	 *            The player to send to
	 * @param msg
	 *            The message to send to the player
	 */
	public void sendMessage(String player, String[] msg) {
		User user = Omega.getInstance().getUserByName(player);
		if (user != null && user.isOnline()) {
			String newMsg = "";
			for (String word : msg) {
				// Joins the words with single spaces.
				if (newMsg.length() == 0) {
					newMsg = word;
				} else {
					newMsg += " " + word;
				}
			}
			// Compared by name; messaging yourself is refused.
			if (!user.getName().equals(getName())) {

				// A hidden recipient still receives the message, while the sender sees the
				// unknown-player text, the same as for someone offline.
				if (!user.isHidden()) {
					user.getOnlinePlayer().sendMessage(
							ChatColor.translateAlternateColorCodes('&', ChatColor.DARK_GRAY + getName() + " > "
									+ user.getName() + ChatColor.RESET + " " + newMsg));
					sendMessage(ChatColor.DARK_GRAY + user.getName() + " < " + getName() + ChatColor.RESET + " "
							+ newMsg);
					return;
				}
				sendMessage(ChatColor.RED + getMessage("unknown-player"));
				user.getOnlinePlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								ChatColor.DARK_GRAY + getName() + " > " + user.getName() + ChatColor.RESET + " " + newMsg));
				return;
			}
			sendMessage(ChatColor.RED + "Can't send a message to yourself!");

			return;
		}
		sendErrorMessage(getMessage("unknown-player"));
	}

	/**
	 * Provide this user with the kit specified. This handles exact items as
	 * well
	 * 
	 * @param kit
	 *            The kit to provide to the user
	 * @return if the kit has been given or not to the user
	 */
	public boolean giveKit(String kit) {
		// Kit names are lower-cased for config lookups. A kit without a permission key passes,
		// since hasPermission allows a null node.
		if (hasPermission(Omega.getInstance().getConfig().getString("kits." + kit.toLowerCase() + ".permission"))) {

			if (!onCooldown(kit)) {

				List<String> itemList = Omega.getInstance().getConfig()
						.getStringList("kits." + kit.toLowerCase() + ".items");
				if (itemList.size() > 0) {
					for (String entry : itemList) {
						// Each item line is "<id> <damage> <amount>", space-separated, with a
						// numeric id; extra fields are ignored. Lines that don't match are
						// reported on the console and skipped, and the rest are still given.
						String[] line = entry.split(" ");
						if (line.length > 2 && Util.isInt(line[0]) && Util.getMaterial(Integer.parseInt(line[0])) != null) {
							ItemStack item = new ItemStack(Util.getMaterial(Integer.parseInt(line[0])));
							item.setDurability(Short.parseShort(line[1]));
							item.setAmount(Integer.parseInt(line[2]));
							// Requires the user to be online.
							getOnlinePlayer().getInventory().addItem(item);
						} else {
							System.out.println(ChatColor.RED + "Kit " + kit
									+ " has a string for a id. Fix if you want the kit to work.");
						}
					}
					// The cooldown starts only when the kit has at least one item line.
					long start = System.currentTimeMillis();
					String key = getName() + " " + kit.toLowerCase();
					kitTimers.put(key, start);
					return true;
				}
				return true;

			} else {
				// Inform them of cooldown
				sendErrorMessage("That kit is still on cooldown for " + onCooldownTimer(kit) + " seconds");
				return false;
			}
		} else {
			sendErrorMessage(getMessage("noPerm"));
		}
		return false;
	}

	/**
	 * Checks if the kit is on cooldown
	 * 
	 * @param kitName
	 *            The kit to check
	 * @return whether the kit is still on cooldown for this user
	 */
	public boolean onCooldown(String kitName) {

		String key = getName() + " " + kitName.toLowerCase();
		if (kitTimers.containsKey(key)) {

			long last = kitTimers.get(key);

			long now = System.currentTimeMillis();
			// Whole seconds, truncated. With a 60-second cooldown, use 60.9 seconds ago still
			// counts as on cooldown, and 61 seconds doesn't. A kit with no cooldown setting reads
			// 0 and blocks only during the first second.
			long difference = (now - last) / 1000;
			if (difference <= Omega.getInstance().getConfig().getLong("kits." + kitName.toLowerCase() + ".cooldown")) {
				return true;

			}

		}
		return false;

	}

	public long onCooldownTimer(String kitName) {
		String key = getName() + " " + kitName.toLowerCase();

		if (kitTimers.containsKey(key)) {
			long last = kitTimers.get(key);

			long now = System.currentTimeMillis();
			long difference = (now - last) / 1000;
			// Remaining seconds: a 60-second cooldown used 15 seconds ago gives 45. Zero when the
			// kit was never used.
			return Omega.getInstance().getConfig().getLong("kits." + kitName.toLowerCase() + ".cooldown") - difference;
		}
		return 0;
	}

	/**
	 * Gets every available kit to this user
	 * 
	 * @param player
	 *            The player to get the kit list of.
	 * @return if the kitlist has run successfully or not
	 */
	public boolean getKitList(Player player) {

		// Requires a "kits" section in the plugin config.
		Set<String> kitList = Omega.getInstance().getConfig().getConfigurationSection("kits")
				.getKeys(false);

		String kits = "";
		if (kitList.size() > 0) {

			for (String kitName : kitList) {
				if (hasPermission(Omega.getInstance().getConfig().getString("kits." + kitName + ".permission"))) {

					if (kits.length() == 0) {
						kits = kitName;
					} else {
						kits += ", " + kitName;
					}
				}
			}
		}
		if (kits.length() == 0) {
			kits = "Sorry! There are no available kits at this time!";
		}
		sendMessage(ChatColor.GOLD + "Kits: " + ChatColor.RESET + kits);
		return true;

	}

	/***************** EXP **************************/

	public int getXpForLevel(int level) {

		Validate.isTrue(level >= 0 && level <= hardMaxLevel, "Invalid level " + level + "(must be in range 0.."
				+ hardMaxLevel + ")");
		// Ensure O(1)
		if (level >= xpTotalToReachLevel.length) {

			// Grows to twice the requested level so later lookups near it hit the table. Asking
			// for level 40 with 25 entries rebuilds to 80.
			initLookupTables(level * 2);
		}

		return xpTotalToReachLevel[level];
	}

	public int getXpNeededToLevelUp(int level) {

		Validate.isTrue(level >= 0, "Level may not be negative.");
		// XP needed to go from level to level + 1. It is 17 up to level 15, then 3*(level-15)+17
		// up to 30 (level 16 needs 20, level 30 needs 62), then 7*(level-30)+62 (level 31 needs
		// 69).
		return level > 30 ? 7 * (level - 30) + 62 : level >= 16 ? 3 * (level - 15) + 17 : 17;
	}

	public int getLevelForExp(int exp) {
		if (exp <= 0) {
			return 0;
		}
		// Similar to the above, ensure that level is valid.
		if (exp > xpTotalToReachLevel[xpTotalToReachLevel.length - 1]) {

			// calculateLevelForExp follows a separate, gentler curve and only sizes the table
			// here; doubling it leaves room. For 1000 XP it returns 22, the table grows to 44
			// entries (last total 2177), and the real level found is 32.
			final int newMax = calculateLevelForExp(exp) * 2;

			Validate.isTrue(newMax <= hardMaxLevel, "Level for exp " + exp + " > hard max level " + hardMaxLevel);
			initLookupTables(newMax);
		}

		/*
		 * Binary search for level
		 */
		int pos = Arrays.binarySearch(xpTotalToReachLevel, exp);
		// A miss returns -(insertion point)-1, and the insertion point is the first level whose
		// total exceeds exp, so this yields the level below it. 200 XP lies between level 11 (187)
		// and level 12 (204); the search returns -13, giving 11. An exact hit such as 170 returns
		// level 10 directly.
		return pos < 0 ? (-pos) - 2 : pos;
	}

	public boolean hasExp(double amt) {
		if (getCurrentFractionalXP() >= amt)
			return true;
		return false;
	}

	public boolean hasExp(int amt) {
		if (getCurrentExp() >= amt)
			return true;
		return false;
	}

	private double getCurrentFractionalXP() {
		Player player = getOnlinePlayer();
		int lvl = player.getLevel();

		// Add on the current level's exp
		double cur = (double) getXpForLevel(lvl) + getXpNeededToLevelUp(lvl) * player.getExp();
		return cur;
	}

	public int getCurrentExp() {
		Player player = getOnlinePlayer();
		final int lvl = player.getLevel();

		// Add on the current level's exp
		int cur = getXpForLevel(lvl) + Math.round(getXpNeededToLevelUp(lvl) * player.getExp());
		return cur;
	}

	public void setExp(double amt) {
		this.setExp(0, amt);
	}

	public void setExp(double base, double amt) {

		// The new total is truncated to int and floored at 0, so a drop below zero lands on level
		// 0.
		int xp = (int) Math.max(base + amt, 0D);
		Player player = getOnlinePlayer();
		int curLvl = player.getLevel();
		int newLvl = getLevelForExp(xp);

		// Set level
		if (curLvl != newLvl) {
			player.setLevel(newLvl);
		}

		if (xp > base) {
			// Only gains are added to the player's running total; a decrease leaves it untouched.
			player.setTotalExperience(player.getTotalExperience() + xp - (int) base);
		}

		// Bar fill is the XP past the new level's start divided by that level's span, taken from
		// the untruncated sum. Setting 200 XP gives level 11 and (200-187)/17 ≈ 0.76.
		double pct = ((base - getXpForLevel(newLvl) + amt) / getXpNeededToLevelUp(newLvl));
		player.setExp((float) pct);

	}

	public void setExp(int amt) {
		setExp(0, amt);
	}

	public void changeExp(double amt) {
		// Adds amt to the current fractional total; a negative amt removes XP.
		this.setExp(getCurrentFractionalXP(), amt);
	}

	public void changeExp(int amt) {
		changeExp((double) amt);
	}

	public int calculateLevelForExp(int exp) {
		int level = 0;
		int curExp = 7; // Tracks EXP need to reach the 'level' variable's
						// level.
		int incr = 10; // Level 0 can contain 10 exp
		// Thresholds run 7, 17, 31, 48, 69, with increments 10, 14, 17, 21, ... alternately rising
		// by 4 and 3. The result counts thresholds at or below exp, so 20 XP gives 2 and anything
		// under 7 gives 0.
		while (curExp <= exp) {
			curExp += incr;
			level++;
			incr += ((level % 2 == 0) ? 3 : 4);
		}
		return level;
	}

	/**
	 * Initialize (or reinitialize) the internal EXP lookup tables for levels up
	 * to the given maximum.
	 * 
	 * @param maxLevel
	 *            the new max level to initialize to
	 */
	public void initLookupTables(int maxLevel) {
		// The table has maxLevel entries, for levels 0 to maxLevel-1. The constructor's 25 covers
		// levels 0 to 24, and the last of those totals is 516.
		xpTotalToReachLevel = new int[maxLevel];

		for (int i = 0; i < xpTotalToReachLevel.length; i++) {
			// Total XP to reach level i, in three pieces that meet at levels 16 and 30. Below 16
			// it is 17*i (level 10 = 170). From 16 it is 1.5i² - 29.5i + 360 (level 16 = 272,
			// level 17 = 292). From 30 it is 3.5i² - 151.5i + 2220 (level 30 = 825, level 31 =
			// 887). The gap between consecutive entries equals getXpNeededToLevelUp, so the two
			// must change together.
			xpTotalToReachLevel[i] = ((i >= 30) ? (int) (3.5 * i * i - 151.5 * i + 2220) : ((i >= 16) ? (int) (1.5 * i
					* i - 29.5 * i + 360) : 17 * i));
		}
	}
}
