// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.craftbukkit.v1_7_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.milkbowl.vault.Vault;
import net.minecraft.server.v1_7_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R1.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_7_R1.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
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
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.SimplePluginManager;

/**
 * The stand-in game server, also its main class: one world, plugins from ./plugins, 20 ticks a second, and lines
 * from standard input, each a console command or what a player's client does.
 */
public class CraftServer implements Server {
	private static final String LINES = "join <name> [address]; quit <name>; say <name> <text>; op <name>; "
			+ "perm <name> <node>; move <name> <x> <y> <z>; die <name>; respawn <name>; damage <name> <amount>; "
			+ "place <name> <material> [l1|l2|l3|l4]; click <name>; ping; tick <n>; stop";
	private final CraftWorld world;
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
	private final Map<String, CraftPlayer> online = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, CraftPlayer> known = new HashMap<String, CraftPlayer>();
	private int port = 50000;
	private boolean stopped;

	private final ServicesManager servicesManager = new ServicesManager() {
		public <T> void register(Class<T> service, T provider, Plugin plugin) {
			// A second register for the same service replaces the first here, with no priority;
			// Bukkit keeps every provider, and getRegistration gives the one of highest priority.
			services.put(service, new RegisteredServiceProvider<T>(provider));
		}

		@SuppressWarnings("unchecked")
		public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
			return (RegisteredServiceProvider<T>) services.get(service);
		}
	};

	/** Becomes Bukkit's server, with the world "world"; with Vault's stand-in loaded and enabled if vault */
	public CraftServer(boolean vault) {
		Bukkit.setServer(this);
		world = new CraftWorld(this, "world");
		if (vault) {
			pluginManager.addPlugin(new Vault(), new PluginDescriptionFile("Vault", "1.2.27-stand-in",
					Vault.class.getName()), this, Vault.class.getClassLoader());
		}
	}

	/** Loads the plugin whose plugin.yml the loader has, and enables it */
	public Plugin loadPlugin(ClassLoader loader) {
		return pluginManager.loadPlugin(loader, this);
	}

	public static void main(String[] args) throws InterruptedException {
		CraftServer server = new CraftServer(Arrays.asList(args).contains("--vault"));
		File[] jars = new File("plugins").listFiles();
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				try {
					if (jar.getName().endsWith(".jar")) {
						server.loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, CraftServer.class.getClassLoader()));
					}
				} catch (Exception e) {
					System.out.println("Could not load " + jar + ": " + e);
				}
			}
		}
		System.out.println("Done: stand-in server for 1.7.4 (v1_7_R1) ready. Console commands, or: " + LINES);
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		final String end = new String("end of input");
		Thread reader = new Thread("stdin") {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
					for (String line; (line = in.readLine()) != null;) {
						lines.add(line);
					}
				} catch (IOException e) {
					System.out.println("Standard input: " + e);
				}
				lines.add(end);
			}
		};
		reader.setDaemon(true);
		reader.start();
		long next = System.nanoTime();
		while (!server.stopped) {
			long wait = next - System.nanoTime();
			String line = wait > 0 ? lines.poll(wait, TimeUnit.NANOSECONDS) : null;
			if (line == end) {
				server.stop();
			} else if (line != null) {
				try {
					server.run(line);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			} else {
				server.tick(1);
				next += 50000000L;
			}
		}
		System.exit(0);
	}

	/** Does what one typed line does: a player's line, else a console command */
	public void run(String line) {
		String[] a = line.trim().split("\\s+");
		String c = a[0];
		if (c.isEmpty()) {
			return;
		}
		String usage = usage(c);
		if (usage == null) {
			ServerCommandEvent e = new ServerCommandEvent(line.trim());
			pluginManager.callEvent(e);
			// The command is never run here: a line that a listener leaves non-empty only prints
			// Unknown command, while CraftBukkit dispatches it to the matching console or plugin
			// command.
			if (e.getCommand() != null && !e.getCommand().isEmpty()) {
				System.out.println("Unknown command");
			}
			return;
		}
		int needed = 0;
		for (String word : usage.split(" ")) {
			needed += word.startsWith("[") ? 0 : 1;
		}
		try {
			if (a.length < needed) {
				System.out.println("Usage: " + usage);
			} else if (c.equals("ping")) {
				ping();
			} else if (c.equals("tick")) {
				tick(Integer.parseInt(a[1]));
			} else if (c.equals("stop")) {
				stop();
			} else if (c.equals("join")) {
				join(a[1], a.length > 2 ? a[2] : "127.0.0.1");
			} else {
				CraftPlayer p = c.equals("op") || c.equals("perm") ? known(a[1]) : getPlayerExact(a[1]);
				if (p == null) {
					System.out.println("No player " + a[1]);
				} else {
					player(p, c, a, line.trim());
				}
			}
		} catch (NumberFormatException e) {
			System.out.println("Usage: " + usage);
		}
	}

	/** How to write the player's line starting with c; null for a console command */
	private static String usage(String c) {
		for (String usage : LINES.split("; ")) {
			if (usage.split(" ")[0].equals(c)) {
				return usage;
			}
		}
		return null;
	}

	/** The rest of the line after its first n words */
	private static String rest(String line, int n) {
		String[] parts = line.split("\\s+", n + 1);
		return parts.length > n ? parts[n] : "";
	}

	private void player(CraftPlayer p, String c, String[] a, String line) {
		if (c.equals("quit")) {
			PlayerQuitEvent e = new PlayerQuitEvent(p, p.getName() + " left the game");
			pluginManager.callEvent(e);
			online.remove(p.getName().toLowerCase());
			p.getHandle().playerConnection = null;
			broadcast(e.getQuitMessage());
		} else if (c.equals("say")) {
			say(p, rest(line, 2));
		} else if (c.equals("op")) {
			p.setOp(true);
			System.out.println("Opped " + p.getName());
		} else if (c.equals("perm")) {
			p.permissions.add(a[2]);
			System.out.println("Gave " + p.getName() + " " + a[2]);
		} else if (c.equals("move")) {
			Location from = p.getLocation();
			Location to = new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
					from.getYaw(), from.getPitch());
			PlayerMoveEvent e = new PlayerMoveEvent(p, to);
			pluginManager.callEvent(e);
			p.teleport(e.getTo());
			System.out.println(p.getName() + " is at " + where(p.getLocation()));
		} else if (c.equals("die")) {
			die(p);
		} else if (c.equals("respawn")) {
			PlayerRespawnEvent e = new PlayerRespawnEvent(p, world.getSpawnLocation());
			pluginManager.callEvent(e);
			p.setHealth(p.getMaxHealth());
			p.setFoodLevel(20);
			p.teleport(e.getRespawnLocation());
			System.out.println(p.getName() + " respawned at " + where(p.getLocation()));
		} else if (c.equals("damage")) {
			EntityDamageEvent e = new EntityDamageEvent(p, Double.parseDouble(a[2]));
			pluginManager.callEvent(e);
			if (e.isCancelled()) {
				System.out.println("The damage to " + p.getName() + " was cancelled");
			} else {
				p.setHealth(Math.max(0, p.getHealth() - e.getDamage()));
				System.out.println(p.getName() + " has " + p.getHealth() + " health");
				if (p.getHealth() == 0) {
					die(p);
				}
			}
		} else if (c.equals("place")) {
			place(p, a[2], rest(line, 3));
		} else if (c.equals("click")) {
			Block b = p.getLocation().getBlock();
			boolean air = b.getType() == Material.AIR;
			System.out.println(p.getName() + " right-clicks " + b.getType() + " at " + where(b.getLocation()));
			pluginManager.callEvent(new PlayerInteractEvent(p, air ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
					air ? null : b));
		}
	}

	private void join(String name, String ip) {
		if (getPlayerExact(name) != null) {
			System.out.println(name + " is already online");
			return;
		}
		if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
			System.out.println("Not an IPv4 address: " + ip);
			return;
		}
		byte[] bytes = new byte[4];
		String[] parts = ip.split("\\.");
		for (int i = 0; i < 4; i++) {
			int n = Integer.parseInt(parts[i]);
			if (n > 255) {
				System.out.println("Not an IPv4 address: " + ip);
				return;
			}
			bytes[i] = (byte) n;
		}
		InetAddress address;
		try {
			address = InetAddress.getByAddress(bytes);
		} catch (UnknownHostException e) {
			throw new IllegalStateException(e);
		}
		CraftPlayer p = known(name);
		PlayerLoginEvent login = new PlayerLoginEvent(p, address);
		// The limit is fixed at 20 here; CraftBukkit takes it from max-players in
		// server.properties.
		if (online.size() >= 20) {
			login.setResult(PlayerLoginEvent.Result.KICK_FULL);
			login.setKickMessage("The server is full!");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			System.out.println(name + " was refused: " + ChatColor.stripColor(login.getKickMessage()));
			return;
		}
		online.put(name.toLowerCase(), p);
		p.getHandle().playerConnection = new PlayerConnection(p.getHandle(), new InetSocketAddress(address, port++));
		p.getLocation().getChunk();
		PlayerJoinEvent join = new PlayerJoinEvent(p, name + " joined the game");
		pluginManager.callEvent(join);
		p.setPlayedBefore();
		broadcast(join.getJoinMessage());
	}

	/** The player of that name, online or not; ops and nodes are kept for players who haven't joined yet */
	private CraftPlayer known(String name) {
		CraftPlayer p = known.get(name);
		if (p == null) {
			known.put(name, p = new CraftPlayer(this, world, name));
		}
		return p;
	}

	private void say(CraftPlayer p, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, text);
			pluginManager.callEvent(e);
			// No plugin command is run here, so a command no listener cancels only gets Unknown
			// command; CraftBukkit dispatches it to the command it names.
			if (!e.isCancelled()) {
				p.sendMessage("Unknown command");
			}
			return;
		}
		// The event is called on the main thread here, in the middle of handling the line;
		// CraftBukkit calls it for a player's chat from the connection's thread.
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text, new LinkedHashSet<Player>(online.values()));
		pluginManager.callEvent(e);
		if (!e.isCancelled()) {
			// The event's format is ignored: CraftBukkit builds the line with
			// String.format(getFormat(), display name, message), so a plugin's setFormat changes
			// nothing in this stub.
			String message = "<" + p.getDisplayName() + "> " + e.getMessage();
			System.out.println(ChatColor.stripColor(message));
			for (Player r : e.getRecipients()) {
				r.sendMessage(message);
			}
		}
	}

	private void die(CraftPlayer p) {
		p.setHealth(0);
		pluginManager.callEvent(new PlayerDeathEvent(p));
		// The broadcast is always the name and died; CraftBukkit broadcasts the death message the
		// event ends with, and nothing when a listener cleared it.
		broadcast(p.getName() + " died");
	}

	/** A sign item places a standing sign, a bed item a bed block; a sign gets its lines through SignChangeEvent */
	private void place(CraftPlayer p, String name, String text) {
		Material m = Material.matchMaterial(name);
		m = m == Material.SIGN ? Material.SIGN_POST : m == Material.BED ? Material.BED_BLOCK : m;
		if (m == null || m.getId() > 255) {
			System.out.println("Not a block: " + name);
			return;
		}
		Block b = p.getLocation().getBlock();
		b.setType(m);
		System.out.println(p.getName() + " placed " + m + " at " + where(b.getLocation()));
		if (b.getState() instanceof Sign) {
			String[] lines = { "", "", "", "" };
			String[] given = text.split("\\|", -1);
			for (int i = 0; i < 4 && i < given.length; i++) {
				lines[i] = given[i];
			}
			SignChangeEvent e = new SignChangeEvent(p, lines);
			pluginManager.callEvent(e);
			Sign sign = (Sign) b.getState();
			for (int i = 0; i < 4; i++) {
				sign.setLine(i, e.getLine(i));
			}
			sign.update();
		}
	}

	private void ping() {
		ServerListPingEvent e = new ServerListPingEvent("A Minecraft Server", 20, new ArrayList<Player>(online.values()));
		pluginManager.callEvent(e);
		StringBuilder names = new StringBuilder();
		int n = 0;
		for (Player p : e) {
			names.append(n++ == 0 ? "" : ", ").append(p.getName());
		}
		System.out.println("ping: " + ChatColor.stripColor(e.getMotd()) + " | " + n + "/" + e.getMaxPlayers() + " | " + names);
	}

	private static String where(Location l) {
		return l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ();
	}

	/** To the console and every player; nothing when null or empty */
	private void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			System.out.println(ChatColor.stripColor(message));
			for (Player p : getOnlinePlayers()) {
				p.sendMessage(message);
			}
		}
	}

	/** Runs n ticks: the world's clock and the tasks due */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			world.setTime(world.getTime() + 1);
			scheduler.tick();
		}
	}

	/** Disables the plugins, last loaded first */
	public void stop() {
		if (!stopped) {
			stopped = true;
			System.out.println("Stopping the server");
			pluginManager.disablePlugins();
		}
	}

	public CraftPlayer getPlayerExact(String name) {
		return online.get(name.toLowerCase());
	}

	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		if (found != null) {
			return found;
		}
		int best = Integer.MAX_VALUE;
		for (CraftPlayer p : online.values()) {
			int extra = p.getName().length() - name.length();
			if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && extra < best) {
				found = p;
				best = extra;
			}
		}
		return found;
	}

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	public CraftWorld getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		return name.equalsIgnoreCase(world.getName()) ? world : null;
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(Arrays.asList(world));
	}

	public CraftScheduler getScheduler() {
		return scheduler;
	}

	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public String getVersion() {
		return "1.7.4-R0.1-stand-in";
	}

	public long getConnectionThrottle() {
		// Fixed at 4000 here; CraftBukkit reads it from its bukkit.yml settings.
		return 4000;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		}
		return new CraftInventory(size, title);
	}
}
