package org.sysavik.omega;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This class handles all YAML configuration files
 */
public class ConfigHandler {

    /* Initalize variables */
    private FileConfiguration config = null;
    private File configFile = null;
    private String fileName = "default";
    private String configLocation = "";

    /**
     * Create a new configuration file with the specified name
     *
     * @param fileNameIn Name of the configuration file
     */
    public ConfigHandler(String fileNameIn) {
        fileName = fileNameIn;

        // This constructor does not load; the file is read lazily by the first getConfig() call.
        configLocation = "plugins/Omega/" + fileName + ".yml";
    }

    /**
     * Create a new configuration file with the specified name and directory
     *
     * @param dir Directory name the file will be stored in
     * @param fileNameIn Name of the file
     */
    public ConfigHandler(String dir, String fileNameIn) {
        fileName = fileNameIn;

        configLocation = "plugins/Omega/" + dir + "/" + fileName + ".yml";

        // Loads at once, so the file is created on disk as soon as the handler is built.
        loadConfig();
    }

    /**
     * Load this configuration file
     */
    public void loadConfig() {
        // The File is kept once made, so reloads always read the same path.
        if(configFile == null) {
            configFile = new File(configLocation);
        }
        config = YamlConfiguration.loadConfiguration(configFile);

        // Saving straight after loading writes the file if it did not exist yet.
        saveConfig();
    }

    /**
     * Save this configuration file to its specified location
     */
    public void saveConfig() {
        // Nothing to save before the first load.
        if(config == null || configFile == null) {
            return;
        } else {
            try {
                config.save(configFile);
            } catch (Exception ex) {
                // Save failures are only printed, never thrown to the caller.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reload this configuration file
     */
    public void reloadConfig() {
        loadConfig();
    }

    /**
     * Get this configuration file object for use in YAML manipulation, loading it first if needed
     * @return this configuration file object
     */
    public FileConfiguration getConfig() {
        if(config == null) {
            reloadConfig();
        }
        return config;
    }
}
