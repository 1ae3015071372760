/*
 * Reads and writes plugin settings, mostly through the shared plugin config, and holds two
 * in-memory collections: a player-to-count command-delay map and a hologram list. Spawn and warps
 * are stored as world name plus coordinates under spawn.* and warps.<name>.*, and each method that
 * changes the config calls saveConfig. Simple getters read one key each and get Bukkit's defaults
 * when a key is missing.
 */
package org.sysavik.omega;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class Settings {
	
    
	public static final String BUKKIT_VERSION = "v1_7_R1";
    public static final String MINECRAFT_VERSION = "1.7.4";
	
    /**
     * Player name to a remaining count; OmegaTimer lowers each value by one per run.
     */
    public HashMap<String, Integer> commandDelay = new HashMap<String, Integer>();
    public List<Hologram> holograms = new ArrayList<Hologram>();

    /**
     * Returns the live map, so callers' changes edit this state directly.
     */
    public HashMap<String, Integer> getCommandDelayPlayers(){
        return commandDelay;
    }

    public void removeCommandDelayPlayer(String player){
        commandDelay.remove(player);
    }

    public void addCommandDelayPlayer(String player){
        // The starting count comes from commandDelay in the config.
        commandDelay.put(player, getCommandDelay());
    }

    public void addCommandDelayPlayer(String player, int time){
        // put on an existing key only replaces its value, which lets OmegaTimer update entries
        // while iterating the key set.
        commandDelay.put(player, time);
    }

    public boolean isSpawnValid(){
        // Only the world key is checked; missing coordinates would read as 0.0.
        if (Omega.getInstance().getConfig().getString("spawn.world") != null){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * All four spawn keys are set before saveConfig so the file is written with the complete
     * spawn.
     */
    public void setSpawn(Location loc){
        Omega.getInstance().getConfig().set("spawn.world", loc.getWorld().getName());
        Omega.getInstance().getConfig().set("spawn.x", loc.getX());
        Omega.getInstance().getConfig().set("spawn.y", loc.getY());
        Omega.getInstance().getConfig().set("spawn.z", loc.getZ());
        Omega.getInstance().saveConfig();
    }

    public Location getSpawn(){
        if (isSpawnValid()){
            return new Location(Bukkit.getWorld(Omega.getInstance().getConfig().getString("spawn.world")), Omega.getInstance().getConfig().getDouble("spawn.x"), Omega.getInstance().getConfig().getDouble("spawn.y"), Omega.getInstance().getConfig().getDouble("spawn.z"));
        }
        // Falls back to the spawn of the first world in Bukkit's world list.
        return Bukkit.getWorlds().get(0).getSpawnLocation();
    }
    public boolean respawnAtHome(){
        return Omega.getInstance().getConfig().getBoolean("respawnAtHome");
    }
    public Set<String> getAllWarps(){
        // getKeys(false) yields only direct children, the warp names, not their coordinate keys.
        return getConfig().getConfigurationSection("warps").getKeys(false);
    }
    public List<String> getWarps(){
        return Util.convertToStringList(getAllWarps());
    }

    public boolean isWarp(String warpName){
        for (String name : getWarps()){
            // Matching ignores case, so "Shop" finds a stored "shop".
            if (name.equalsIgnoreCase(warpName)){
                return true;
            }
        }
        return false;
    }
    public Location getWarpLocation(String warpName){
        // For warp "shop" this builds "warps.shop.", giving keys like "warps.shop.world"; the name
        // is used exactly as given.
        String path = "warps." + warpName + ".";
        Location loc = new Location(Bukkit.getWorld(getConfig().getString(path + "world")), getConfig().getDouble(path + "x"), getConfig().getDouble(path + "y"), getConfig().getDouble(path + "z"));
        // Yaw and pitch are stored as doubles and narrowed to float.
        loc.setYaw((float)getConfig().getDouble(path + "yaw"));
        loc.setPitch((float) getConfig().getDouble(path + "pitch"));
        return loc;
    }
    public void createNewWarp(String warpName, Location loc){
    	getConfig().set("warps." + warpName + ".world", loc.getWorld().getName());
    	getConfig().set("warps." + warpName + ".x", loc.getX());
    	getConfig().set("warps." + warpName + ".y", loc.getY());
    	getConfig().set("warps." + warpName + ".z", loc.getZ());
    	getConfig().set("warps." + warpName + ".yaw", loc.getYaw());
    	getConfig().set("warps." + warpName + ".pitch", loc.getPitch());
    	Omega.getInstance().saveConfig();
    }
    public void deleteWarp(String warpName){
    	// Setting the key to null removes the whole warp section.
    	getConfig().getConfigurationSection("warps").set(warpName, null);
    	Omega.getInstance().saveConfig();
    }
    public FileConfiguration getConfig(){
    	return Omega.getInstance().getConfig();
    }
    
    public int getCommandDelay(){
    	return getConfig().getInt("commandDelay");
    }
    public boolean maintenanceMode(){
    	return getConfig().getBoolean("maintenance");
    }
    public int getTpaRequestTime(){
        return getConfig().getInt("tpaRequestTime");
    }
    public List<String> getSocialSpyCommands(){
    	return getConfig().getStringList("socialspy-commands");
    }
    public double getStartingBalance(){
    	return getConfig().getDouble("starting-balance");
    }
    public Set<String> getHomeMultiples(){
    	return getConfig().getConfigurationSection("sethome-multiple").getKeys(false);
    }
    public int getMaxHomes(String homeName){
    	// Returns 0 when the group has no entry.
    	return getConfig().getInt("sethome-multiple." + homeName);
    }
    public List<String> getDisabledCommands(){
    	return getConfig().getStringList("disabled-commands");
    }
    public boolean getDebug(){
    	return getConfig().getBoolean("debug");
    }
    public List<Hologram> getHolograms(){
        if (holograms.size() < 0){
            holograms = new ArrayList<Hologram>();
        }
        return holograms;
    }
    public void clearHolograms(){
        if (holograms.size() > 0){
            // Iterates over a copy because removeHologram changes the list being walked.
            for (Hologram holo : new ArrayList<Hologram>(getHolograms())){
                removeHologram(holo);
            }
            return;
        }
        else {
            return;
        }
    }
    public void addHologram(Hologram holo){
        if (holograms.size() < 0){
            holograms = new ArrayList<Hologram>();
        }
        holograms.add(holo);
    }
    public void removeHologram(Hologram holo){
        if (holograms.size() < 0){
            holograms = new ArrayList<Hologram>();
        }
        if (holograms.size() > 0){
            holograms.remove(holo);
        }
    }
    public boolean showWarnings(){
        return getConfig().getBoolean("showWarnings");
    }
}
