/*
 * Boots and shuts down the plugin. On enable it moves name-keyed user files to UUID-keyed ones,
 * loads users and commands, registers listeners, schedules the tick timer and the optional logger,
 * hooks a Vault economy and restores saved holograms; on disable it writes debug reference files
 * and saves holograms. The static instance, set in onEnable, is how getInstance exposes the shared
 * users, settings, timer, economy and item database. Commands live in one list: isCommand and
 * getOmegaCommand look them up by name or alias, and handleCommands parses a typed line, checks
 * permission, echoes it to social spies and calls execute. Hologram features run only when the
 * Bukkit version string equals bukkitVersion.
 */
package org.sysavik.omega;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.sysavik.omega.commands.CommandAfk;
import org.sysavik.omega.commands.CommandBack;
import org.sysavik.omega.commands.CommandBalance;
import org.sysavik.omega.commands.CommandBalanceTop;
import org.sysavik.omega.commands.CommandBan;
import org.sysavik.omega.commands.CommandBanip;
import org.sysavik.omega.commands.CommandBroadcast;
import org.sysavik.omega.commands.CommandChatColor;
import org.sysavik.omega.commands.CommandDelHome;
import org.sysavik.omega.commands.CommandDelWarp;
import org.sysavik.omega.commands.CommandEnchant;
import org.sysavik.omega.commands.CommandFeed;
import org.sysavik.omega.commands.CommandFind;
import org.sysavik.omega.commands.CommandFly;
import org.sysavik.omega.commands.CommandGamemode;
import org.sysavik.omega.commands.CommandGod;
import org.sysavik.omega.commands.CommandHeal;
import org.sysavik.omega.commands.CommandHologram;
import org.sysavik.omega.commands.CommandHome;
import org.sysavik.omega.commands.CommandIgnore;
import org.sysavik.omega.commands.CommandInvsee;
import org.sysavik.omega.commands.CommandItem;
import org.sysavik.omega.commands.CommandKillAll;
import org.sysavik.omega.commands.CommandKit;
import org.sysavik.omega.commands.CommandMSG;
import org.sysavik.omega.commands.CommandMute;
import org.sysavik.omega.commands.CommandNick;
import org.sysavik.omega.commands.CommandOmega;
import org.sysavik.omega.commands.CommandPay;
import org.sysavik.omega.commands.CommandRealName;
import org.sysavik.omega.commands.CommandReply;
import org.sysavik.omega.commands.CommandSender;
import org.sysavik.omega.commands.CommandServer;
import org.sysavik.omega.commands.CommandSetHome;
import org.sysavik.omega.commands.CommandSetSpawn;
import org.sysavik.omega.commands.CommandSetWarp;
import org.sysavik.omega.commands.CommandSkull;
import org.sysavik.omega.commands.CommandSocialSpy;
import org.sysavik.omega.commands.CommandSpawn;
import org.sysavik.omega.commands.CommandSpawnMob;
import org.sysavik.omega.commands.CommandTP;
import org.sysavik.omega.commands.CommandTempBan;
import org.sysavik.omega.commands.CommandTime;
import org.sysavik.omega.commands.CommandTpAll;
import org.sysavik.omega.commands.CommandTpa;
import org.sysavik.omega.commands.CommandTpaAccept;
import org.sysavik.omega.commands.CommandTpaDeny;
import org.sysavik.omega.commands.CommandTpToggle;
import org.sysavik.omega.commands.CommandUnban;
import org.sysavik.omega.commands.CommandVanish;
import org.sysavik.omega.commands.CommandWarp;
import org.sysavik.omega.commands.CommandWeather;
import org.sysavik.omega.commands.CommandWho;
import org.sysavik.omega.commands.OmegaCommand;
import org.sysavik.omega.events.PlayerListener;
import org.sysavik.omega.events.ServerEvents;

public class Omega extends JavaPlugin
{
	/**
	 * java.util.logging logger named "Omega"; here it is used only for the unsupported-version
	 * warning.
	 */
	Logger logger = Logger.getLogger("Omega");
	
	/**
	 * Set in onEnable; getInstance returns null before that.
	 */
	static Omega instance;
	ConfigHandler config;
	Users users;
	OmegaTimer timer;
	/**
	 * isCommand, getOmegaCommand and handleCommands search this list in order, so the first
	 * command whose name or alias matches wins.
	 */
	public List<OmegaCommand> commands = new ArrayList<OmegaCommand>();
	/**
	 * Holds task ids recorded through addScheduler; the tasks scheduled in onEnable are not added
	 * to it.
	 */
	List<Integer> schedulers = new ArrayList<Integer>();
	Settings settings;
	OmegaLogger omegaLogger;
	/**
	 * Stays null unless setupEconomy finds Vault and a registered Economy provider.
	 */
	Economy economy = null;
	ItemDB itemDb;
	/**
	 * Compared case-insensitively with Util.getBukkitVersion() to decide whether holograms are
	 * loaded, offered as a command and saved.
	 */
	public String bukkitVersion = Settings.BUKKIT_VERSION;

	@Override
	public void onEnable()
	{
		this.config = new ConfigHandler("config");

		// Set before the console lookup below, which goes through getInstance().
		instance = this;
		// Move old name-based user files to files named by UUID
		File file = new File("plugins/Omega/userdata/");
		// The target folder is created first so the renames below have a directory to land in.
		new File("plugins/Omega/users/").mkdirs();
		// The migration runs only when the old userdata folder exists and holds at least one
		// entry.
		if ((file.exists()) && (file != null) && (file.list().length > 0))
		{
			System.out.println("Omega is converting players to Minecrafts new UUID format.");
			for (String f : file.list()) {
				if (f.endsWith(".yml"))
				{
					// Strips the 4-character ".yml" suffix: "alex.yml" gives the id "alex", which
					// is read through ConfigHandler("userdata", "alex").
					String id = f.substring(0, f.length() - 4);
					ConfigHandler config = new ConfigHandler("userdata", id);
					// A file with a stored uuid moves to users/<uuid>.yml. A file without one
					// stays in userdata, except console.yml, which is deleted.
					if (config.getConfig().getString("uuid") != null)
					{
						File userFile = new File("plugins/Omega/userdata/" + f);
						userFile.renameTo(new File("plugins/Omega/users/" + config.getConfig().getString("uuid") + ".yml"));
					}
					else if (id.equalsIgnoreCase("console"))
					{
						new File("plugins/Omega/userdata/console.yml").delete();
					}
				}
			}
			System.out.println("Omega is done converting players to the new UUID format");
		}
		// Users are loaded before commands and listeners are set up, and before the console check
		// below.
		this.users = new Users();
		this.users.loadAllUsers();
		loadCommands();
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		getServer().getPluginManager().registerEvents(new ServerEvents(), this);
		this.timer = new OmegaTimer();
		// Bukkit delays and periods are in server ticks: the first run comes after 1000 ticks,
		// then one every 50 (2.5 s at the nominal 20 ticks per second).
		scheduleSyncRepeatingTask(this.timer, 1000L, 50L);
		// Copies the bundled config.yml into the data folder only when it is missing, so existing
		// settings are kept.
		saveDefaultConfig();
		this.settings = new Settings();
		this.omegaLogger = new OmegaLogger();
		if (getConfig().getBoolean("logger"))
		{
			// OmegaLogger takes a server snapshot every 6000 ticks (5 minutes at 20 ticks per
			// second), after a first delay of the same length.
			scheduleSyncRepeatingTask(this.omegaLogger, 6000L, 6000L);
		}
		// An empty name from the lookup is taken to mean no console user exists yet, so a
		// users/console entry named "console" is written. handleCommands falls back to this user
		// when no executer is given.
		if (getInstance().getUserByName("console").getName().length() == 0)
		{
			ConfigHandler config = new ConfigHandler("users", "console");
			config.getConfig().set("name", "console");
			config.saveConfig();
		}
		// The boolean result is ignored; without Vault or a provider, getEconomy() returns null.
		setupEconomy();
		if (getConfig().getBoolean("metrics")) {
			try
			{
				// An IOException while starting metrics is swallowed, so it never stops the rest
				// of onEnable.
				Metrics metrics = new Metrics(this);
				metrics.start();
			}
			catch (IOException e) {}
		}
		itemDb = new ItemDB();
		if(Util.getBukkitVersion().equalsIgnoreCase(bukkitVersion))
		{
			ConfigHandler holConf = new ConfigHandler("holograms");
			// Each entry under holograms.<key> holds world, x, y, z and a comma-separated text.
			// For example, the text "Shop,Open" gives a two-line hologram.
			if (holConf.getConfig().getConfigurationSection("holograms") != null)
			{
				for (String key : holConf.getConfig().getConfigurationSection("holograms").getKeys(
						false))
				{
					// Turns the section key into a path prefix, e.g. "holograms.0.", so the
					// lookups below read "holograms.0.world" and so on.
					key = "holograms." + key + ".";
					Location loc = new Location(Bukkit.getWorld(holConf.getConfig().getString(
							key + "world")), holConf.getConfig().getDouble(key + "x"), holConf
							.getConfig().getDouble(key + "y"), holConf.getConfig().getDouble(
							key + "z"));

					Hologram holo = new Hologram(holConf.getConfig().getString(key + "text")
							.split(","));
					holo.show(loc);
				}
			}
		}
		else
		{
			logger.warning("This version of Omega doesn't support your current bukkit version. If you would like the disabled features, please update.");
		}

	}

	@Override
	public void onDisable()
	{
		// In debug mode, three reference files are regenerated in logs/ on every shutdown.
		if(getSettings().getDebug())
		{

			File file = new File(getInstance().getDataFolder() + "/logs/");
			file.mkdirs();
			file = new File(getInstance().getDataFolder() + "/logs/commands.txt");
			// Deleting first and then opening in append mode means each file holds only this run's
			// output.
			if (file.exists()) 
			{
				file.delete();
			}
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true)))
			{
				for (OmegaCommand cmd : getCommands())
				{
					// One pipe-delimited row per command: |name|description|aliases|usage|version,
					// with every ", " removed from the usage.
					bw.append("|" + cmd.getName() + "|" + cmd.getDescription() +"|" + cmd.getAliasString() + "|" + cmd.getUsage().replace(", ", "") + "|" + cmd.getOmegaVersion());
					bw.newLine();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			file = new File(getInstance().getDataFolder() + "/logs/" + "permissions.txt");
			if (file.exists())
			{
				file.delete();
			}
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true)))
			{
				for (OmegaCommand cmd : getCommands())
				{
					String secPerm = "";
					// The secondary column stays empty when a command has no secondary permission;
					// otherwise it reads omega.<permission>.<secondary>.
					if(cmd.getSecondaryPermission().length() > 0)
					{
						secPerm = "omega." + cmd.getPermission() + "." + cmd.getSecondaryPermission() ;
					}
					bw.append("|" + cmd.getName() + "|" + "omega." + cmd.getPermission() + "|" + secPerm +"|");
					bw.newLine();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			file = new File(getInstance().getDataFolder() + "/logs/" + "blocksitems.txt");
			if (file.exists())
			{
				file.delete();
			}
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true)))
			{
				for(Material mat : Material.values())
				{
					// One row per Material: the lowercase name, numeric id and max durability. A
					// name with underscores also gets an underscore-free alias, e.g. DIAMOND_SWORD
					// adds ",diamondsword".
					String msg = mat.name().toLowerCase() + "," + mat.getId() + "," + mat.getMaxDurability();
					if(mat.name().contains("_"))
					{
						msg += "," + mat.name().toLowerCase().replace("_", "");
					}
					bw.append(msg);
					bw.newLine();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// This is the same version gate as in onEnable, so holograms are saved only when they
		// could have been loaded.
		if(Util.getBukkitVersion().equalsIgnoreCase(bukkitVersion))
		{
			for (Hologram holo : getSettings().getHolograms())
			{
				// Holograms are removed from the world before their data is written.
				holo.destroy();
			}
			ConfigHandler holConf = new ConfigHandler("holograms");
			// Clearing the section first drops the old keys. Entries are then rewritten under
			// sequential indices, so three holograms become holograms.0, .1 and .2, whatever their
			// keys were before.
			holConf.getConfig().set("holograms", null);
			for (int i = 0; i < getSettings().getHolograms().size(); i++)
			{
				Hologram holo = getSettings().getHolograms().get(i);
				holConf.getConfig().set("holograms." + i + ".world", holo.getLocation().getWorld().getName());
				holConf.getConfig().set("holograms." + i + ".x", holo.getLocation().getX());
				holConf.getConfig().set("holograms." + i + ".y", holo.getLocation().getY());
				holConf.getConfig().set("holograms." + i + ".z", holo.getLocation().getZ());
				// onEnable later splits this text value on commas to rebuild the hologram lines.
				holConf.getConfig().set("holograms." + i + ".text", Util.convertHologramLines(holo.getLines()));
			}
			holConf.saveConfig();
		}
	}

	public static Omega getInstance()
	{
		return instance;
	}

	/**
	 * The constructed commands are not stored here, so the list holds only what the constructors
	 * add themselves. Clearing first keeps a repeat call from stacking entries.
	 */
	public void loadCommands()
	{
		commands.clear();
		new CommandAfk();
		new CommandBack();
		new CommandBalance();
		new CommandBalanceTop();
		new CommandBan();
		new CommandBanip();
		new CommandBroadcast();
		new CommandChatColor();
		new CommandDelHome();
		new CommandDelWarp();
		new CommandEnchant();
		new CommandFeed();
		new CommandFind();
		new CommandFly();
		new CommandGamemode();
		new CommandGod();
		new CommandHeal();
		// CommandHologram is created only on the supported Bukkit version, in line with the
		// hologram restore and save paths.
		if(Util.getBukkitVersion().equalsIgnoreCase(bukkitVersion))
		{
			new CommandHologram();
		}
		new CommandHome();
		new CommandIgnore();
		new CommandInvsee();
		new CommandItem();
		new CommandKillAll();
		new CommandKit();
		new CommandMSG();
		new CommandMute();
		new CommandNick();
		new CommandOmega();
		new CommandPay();
		new CommandRealName();
		new CommandReply();
		new CommandServer();
		new CommandSetHome();
		new CommandSetSpawn();
		new CommandSetWarp();
		new CommandSkull();
		new CommandSocialSpy();
		new CommandSpawn();
		new CommandSpawnMob();
		new CommandTempBan();
		new CommandTime();
		new CommandTpAll();
		new CommandTP();
		new CommandTpa();
		new CommandTpaAccept();
		new CommandTpaDeny();
		new CommandTpToggle();
		new CommandUnban();
		new CommandVanish();
		new CommandWarp();
		new CommandWeather();
		new CommandWho();
	}

	public void addScheduler(int id)
	{
		this.schedulers.add(id);
	}

	public List<Integer> getSchedulers()
	{
		return this.schedulers;
	}

	public User getUser(Player player)
	{
		// Looks the user up by the player's UUID string, the key that user files carry after the
		// migration in onEnable.
		return this.users.getUserByID(player.getUniqueId().toString());
	}

	public User getUserByID(String id)
	{
		return this.users.getUserByID(id);
	}

	public User getUserByName(String player)
	{
		return this.users.getUserByName(player);
	}

	public Users getUsers()
	{
		return this.users;
	}

	public void broadcastMessage(String msg)
	{
		// Sends only to online players; the console receives nothing.
		for (Player p : getServer().getOnlinePlayers()) 
		{
			p.sendMessage(msg);
		}
	}

	public OmegaTimer getTimer()
	{
		return this.timer;
	}

	/**
	 * Returns the Bukkit task id; the delay and period are in server ticks.
	 */
	public int scheduleSyncRepeatingTask(Runnable run, long delay, long period)
	{
		return getServer().getScheduler()
				.scheduleSyncRepeatingTask(this, run, delay, period);
	}

	public List<OmegaCommand> getCommands()
	{
		return this.commands;
	}

	public void addCommand(OmegaCommand cmd)
	{
		this.commands.add(cmd);
	}

	public Settings getSettings()
	{
		return this.settings;
	}

	public boolean isCommand(String input)
	{
		// Strips every "/" and compares the first space-separated token, ignoring case, with each
		// command's name and then its aliases. For example, "/Home bed" checks "home".
		input = input.replace("/", "");
		String[] command = input.split(" ");
		for (OmegaCommand cmd : getCommands()) 
		{
			if (cmd.getName().equalsIgnoreCase(command[0]))
			{
				return true;
			}
			if ((cmd.getAliases() != null) && (cmd.getAliases().size() > 0))
			{
				for (String s : cmd.getAliases()) 
				{
					if (s.equalsIgnoreCase(command[0]))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Uses the same matching as isCommand but returns the first matching command, or null when
	 * none matches.
	 */
	public OmegaCommand getOmegaCommand(String input)
	{
		input = input.replace("/", "");
		String[] command = input.split(" ");
		for (OmegaCommand cmd : getCommands()) 
		{
			if (cmd.getName().equalsIgnoreCase(command[0]))
			{
				return cmd;
			}
			if ((cmd.getAliases() != null) && (cmd.getAliases().size() > 0))
			{
				for (String s : cmd.getAliases()) 
				{
					if (s.equalsIgnoreCase(command[0]))
					{
						return cmd;
					}
				}
			}
		}
		return null;
	}


	/**
	 * Finds the first command whose name or alias equals the first token, builds its argument
	 * array, checks permission, records the alias used, echoes the raw input to social spies and
	 * executes it, returning after one execution.
	 */
	public void handleCommands(User executer, String input)
	{
		// Only a leading "/" is removed here, whereas isCommand strips all of them.
		String[] command = input.replaceFirst("^/", "").split(" ");

		for (OmegaCommand cmd : getCommands()) 
		{
			if ((cmd.getName().equalsIgnoreCase(command[0])) || (cmd.isAlias(command[0])))
			{
				// Arguments after the command name, joined with ", "
				String arguments = "";
				boolean ignoreString = false;
				// Skips the first token equal to the command name and joins the rest. "/pay alex
				// 10" gives "alex, 10", which is later split back into {"alex", "10"}. With no
				// arguments, the split yields a single empty string.
				for (String s : command)
				{
					if (s.equalsIgnoreCase(command[0]) && !ignoreString)
					{
						ignoreString = true;
					}
					else if (arguments.length() == 0)
					{
						arguments = s;
					}
					else
					{
						arguments = arguments + ", " + s;
					}
				}
				// A null executer is treated as the console user.
				if (executer == null)
				{
					executer = getInstance().getUserByName("console");
				}
				if (executer.hasPermission(cmd.getPermission()))
				{
					// aliasUsed is stored on the shared command object just before execute, so the
					// command can see which alias triggered it.
					if (cmd.isAlias(command[0]))
					{
						cmd.setAliasUsed(command[0]);
					}
					else
					{
						cmd.setAliasUsed("");
					}
					// For each social-spy entry that matches the typed command or the alias used,
					// every user with social spy on, other than the executer, gets the raw input
					// line.
					for (String s : getSettings().getSocialSpyCommands())
					{
						if (s.equalsIgnoreCase(command[0]) || ((cmd.isAlias(command[0])) && (cmd.getAliasUsed().equalsIgnoreCase(s))))
						{
							for (User user : getUsers().getAllUsers()) 
							{
								if (user.isSocialSpy() && !user.getName().equalsIgnoreCase(executer.getName()))
								{
									user.sendMessage(input);
								}
							}
						}
					}
					CommandSender sender = new CommandSender(executer);
					// The sender type is switched to console by name, so any user named "console"
					// runs as the console.
					if (executer.getName().equalsIgnoreCase("console"))
					{
						sender.setType(CommandSender.types.console);
					}
					// The command's own label is passed, not the typed token; the typed alias is
					// available through getAliasUsed.
					cmd.execute(sender, cmd.getLabel(), arguments.split(", "));
					return;
				}
				else
				{
					// The loop continues after a denial, so a later command matching the same
					// token can still run.
					executer.sendErrorMessage(executer.getMessage("noPerm"));
				}
			}
		} 
	}

	public OmegaLogger getOmegaLogger()
	{
		return omegaLogger;
	}

	private boolean setupEconomy()
	{
		// Returns false when Vault is not installed or no Economy provider is registered; in both
		// cases economy stays null.
		if (getServer().getPluginManager().getPlugin("Vault") == null)
		{
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp != null)
		{
			economy = rsp.getProvider();
		}
		return economy != null;
	}

	public Economy getEconomy()
	{
		return economy;
	}

	public File getConfigFile()
	{
		return new File(getDataFolder(), "config.yml");
	}

	public ItemDB getItemDB()
	{
		return itemDb;
	}

	public Player getPlayerByID(String id)
	{
		// Scans the online players by UUID string; returns null for an offline or unknown id.
		for (Player p : Bukkit.getOnlinePlayers())
		{
			if (p.getUniqueId().toString().equals(id))
			{
				return p;
			}
		}
		return null;
	}
}
