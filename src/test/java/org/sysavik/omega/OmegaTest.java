/*
 * Base for the plugin tests. Each test starts from an empty plugins folder, copies console output
 * into a buffer and drives the server by typing console lines, including player actions such as
 * join, say and move. Subclasses write files in prepare or override vault before start runs.
 * Helpers read back each player's received messages with colours stripped.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_7_R1.CraftServer;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server in the test's working folder with Omega taken from the classpath, as a server owner runs
 * it, and types lines as the console and the players do.
 */
public abstract class OmegaTest {
	protected CraftServer server;
	private static final PrintStream OUT = System.out;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// Deleting plugins first keeps saved data from one test out of the next.
		delete(new File("plugins"));
		// Each byte goes both to the buffer that console() reads and to the real output.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				OUT.write(b);
			}
		}, true));
		// prepare runs before start, so the files it writes are there when the plugin loads.
		prepare();
		start();
	}

	@After
	public void tearDown() {
		server.stop();
		System.setOut(OUT);
	}

	/** Files a test writes before the server starts */
	protected void prepare() throws Exception {
	}

	protected boolean vault() {
		return false;
	}

	protected void start() {
		// vault() is passed to the server on every start, so an override applies to restarts too.
		server = new CraftServer(vault());
		server.loadPlugin(OmegaTest.class.getClassLoader());
	}

	protected void restart() {
		// The plugins folder is kept, so a restart reloads what the plugin saved.
		server.stop();
		start();
	}

	protected void run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}

	protected CraftPlayer join(String name) {
		run("join " + name);
		// Gives null when the join was refused, as with a banned name.
		return server.getPlayerExact(name);
	}

	protected CraftPlayer op(String name) {
		// Op is granted before joining, so first-join setup already sees it.
		run("op " + name);
		return join(name);
	}

	protected void say(CraftPlayer player, String text) {
		run("say " + player.getName() + " " + text);
	}

	protected String last(CraftPlayer player) {
		// Gives empty text when nothing was received, so assertions compare instead of throwing.
		return player.received.isEmpty() ? "" : ChatColor.stripColor(player.received.get(player.received.size() - 1));
	}

	protected boolean got(CraftPlayer player, String text) {
		for (String line : player.received) {
			if (ChatColor.stripColor(line).contains(text)) {
				return true;
			}
		}
		return false;
	}

	protected void assertGot(CraftPlayer player, String text) {
		assertTrue(player.getName() + " got " + player.received + ", not " + text, got(player, text));
	}

	protected void assertAt(CraftPlayer player, int x, int y, int z) {
		assertEquals(x + " " + y + " " + z, player.getLocation().getBlockX() + " " + player.getLocation().getBlockY() + " "
				+ player.getLocation().getBlockZ());
	}

	protected String console() {
		return console.toString();
	}

	protected static void write(String path, String text) throws IOException {
		// Parent folders are made so a test can write config files before the server has created
		// them.
		new File(path).getParentFile().mkdirs();
		FileWriter writer = new FileWriter(path);
		writer.write(text);
		writer.close();
	}

	protected static void delete(File file) {
		// Children are deleted first because File.delete fails on a folder that isn't empty. For a
		// missing path listFiles gives null and only the final delete runs.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}
}
