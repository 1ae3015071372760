/*
 * Exercises the plugin's lifecycle on the stub server. Covered are the files written on enable,
 * disabling on stop, moving old user files, the debug dumps, help and reload, the performance
 * logger, metrics reports and the ping and server console commands. Many tests stop the server,
 * rewrite a config file and start again, so the plugin reads the new settings when it enables. A
 * test that stops the server for a check calls start() at the end, so it finishes with a running
 * server like the one it began with.
 */
package org.sysavik.omega;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ServerTest extends OmegaTest {

	@Test
	public void startWritesItsFilesAndStopDisables() {
		// The test has sent no command yet, so the config must come from enabling alone.
		assertTrue(new File("plugins/Omega/config.yml").exists());
		// The console gets its own user file, named console.yml, whose name key is "console".
		assertEquals("console", YamlConfiguration.loadConfiguration(new File("plugins/Omega/users/console.yml")).getString("name"));
		CraftPlayer alice = join("Alice");
		say(alice, "/omega");
		// The version here must match the one the metrics test expects in the report.
		assertGot(alice, "Thank you for using Omega! v1.0.5");
		server.stop();
		assertFalse(Omega.getInstance().isEnabled());
		start();
	}

	@Test
	public void oldUserFilesMoveToTheirUuid() throws Exception {
		server.stop();
		// Wiping the plugins folder leaves the two old-layout files as the only data the next
		// start can see.
		delete(new File("plugins"));
		// This is the old layout, keyed by name with a uuid inside. The next start should move it
		// to users/<uuid>.yml.
		write("plugins/Omega/userdata/Bob.yml", "uuid: 1234-abcd\nname: Bob\n");
		write("plugins/Omega/userdata/console.yml", "name: console\n");
		start();
		assertEquals("Bob", YamlConfiguration.loadConfiguration(new File("plugins/Omega/users/1234-abcd.yml")).getString("name"));
		assertFalse(new File("plugins/Omega/userdata/console.yml").exists());
	}

	@Test
	public void debugWritesDumpsOnStop() throws Exception {
		server.stop();
		write("plugins/Omega/config.yml", "debug: true\n");
		start();
		// The dumps are checked only after a stop, the point at which the test expects them on
		// disk.
		server.stop();
		String commands = new String(Files.readAllBytes(new File("plugins/Omega/logs/commands.txt").toPath()));
		// The command dump is pipe-separated, with each command name between bars.
		assertTrue(commands.contains("|tp|"));
		String permissions = new String(Files.readAllBytes(new File("plugins/Omega/logs/permissions.txt").toPath()));
		// Each permissions entry lists the command, its permission and the permission for acting
		// on others.
		assertTrue(permissions.contains("|tp|omega.tp|omega.tp.others|"));
		assertTrue(new String(Files.readAllBytes(new File("plugins/Omega/logs/blocksitems.txt").toPath())).contains("wall_sign,68,0,wallsign"));
		start();
	}

	@Test
	public void omegaThanksHelpsAndReloads() {
		// Alice is made op so that the reload at the end is allowed.
		CraftPlayer alice = op("Alice");
		say(alice, "/omega help");
		assertGot(alice, "Omega Help (1/");
		// Each entry reads "name - permission - /usage". Lines with both "/" and " - " are
		// counted, so the "Omega Help (1/" header, which has no " - ", is left out.
		int listed = 0;
		for (String line : alice.received) {
			listed += line.contains("/") && line.contains(" - ") ? 1 : 0;
		}
		assertEquals(10, listed);
		say(alice, "/omega help warp");
		assertGot(alice, "warp - omega.warp - /warp <name>");
		// The reload must rebuild the deleted config and leave the plugin enabled.
		new File("plugins/Omega/config.yml").delete();
		say(alice, "/omega reload");
		assertTrue(Omega.getInstance().isEnabled());
		assertTrue(new File("plugins/Omega/config.yml").exists());
		// Clearing Alice's messages makes assertGot see only the help sent after the reload.
		alice.received.clear();
		say(alice, "/omega help");
		assertGot(alice, "Omega Help (1/6)");
		CraftPlayer bob = join("Bob");
		// Bob only joined and is not op, so the reload is refused.
		say(bob, "/omega reload");
		assertGot(bob, "You don't have permission");
	}

	@Test
	public void loggerWritesAPerformanceLog() throws Exception {
		server.stop();
		write("plugins/Omega/config.yml", "logger: true\n");
		start();
		join("Alice");
		// Exactly one log file is expected in the folder after this much server time.
		server.tick(6000);
		File[] logs = new File("plugins/Omega/logs").listFiles();
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()));
		assertTrue(log, log.contains("Tps: ") && log.contains("OnlinePlayes: 1") && log.contains("Total Tasks: "));
		CraftPlayer bob = op("Bob");
		// A fresh OmegaLog raised by 15 tps is appended as the last entry. The next createLog
		// should therefore come out 15 lower, and the drop is sent to op Bob.
		OmegaLog before = new OmegaLog();
		before.tps += 15;
		Omega.getInstance().getOmegaLogger().getLogs().add(before);
		Omega.getInstance().getOmegaLogger().createLog();
		assertEquals("The server lost 15.0 tps.", last(bob));
	}

	@Test
	public void metricsReportsToTheSetAddress() throws Exception {
		final BlockingQueue<String> reports = new ArrayBlockingQueue<String>(10);
		// Port 0 lets the system pick a free port, which is read back below to build the report
		// URL.
		HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		listener.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) {
				try {
					InputStream in = exchange.getRequestBody();
					// With the \A delimiter, the whole request body comes back as one token.
					reports.add(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					// A length of -1 sends the status with no response body.
					exchange.sendResponseHeaders(200, -1);
					exchange.close();
				} catch (Exception e) {
					// handle here declares no checked exceptions, so failures are rethrown
					// unchecked.
					throw new RuntimeException(e);
				}
			}
		});
		listener.start();
		try {
			server.stop();
			write("plugins/Omega/config.yml", "metrics: true\n");
			// The metrics config points the report URL at the local listener, and the guid g-1
			// must show up in the report.
			write("plugins/PluginMetrics/config.yml", "opt-out: false\nguid: g-1\nurl: http://127.0.0.1:" + listener.getAddress().getPort() + "/report\n");
			start();
			// This waits up to ten seconds for the report sent after start.
			String report = reports.poll(10, TimeUnit.SECONDS);
			assertTrue(report, report.contains("plugin=Omega") && report.contains("version=1.0.5") && report.contains("guid=g-1"));
		} finally {
			// The listener is stopped even when an assertion fails, so its port is freed.
			listener.stop(0);
		}
	}

	@Test
	public void metricsOptOutSendsNothing() throws Exception {
		server.stop();
		write("plugins/Omega/config.yml", "metrics: true\n");
		// With opt-out true, start() must decline to begin reporting.
		write("plugins/PluginMetrics/config.yml", "opt-out: true\nguid: g-1\nurl: http://127.0.0.1:9/report\n");
		start();
		assertFalse(new Metrics(Omega.getInstance()).start());
		// A config without any opt-out key must also make start() return false.
		write("plugins/PluginMetrics/config.yml", "guid: g-1\n");
		assertFalse(new Metrics(Omega.getInstance()).start());
	}

	@Test
	public void pingHidesVanishedAndMaintenanceListsNone() throws Exception {
		join("Alice");
		CraftPlayer bob = op("Bob");
		say(bob, "/vanish");
		run("ping");
		// Alice appears, but the "| Alice, Bob" listing must not, so the vanished Bob is left out.
		assertTrue(console(), console().contains("Alice") && !console().contains("| Alice, Bob"));
		server.stop();
		write("plugins/Omega/config.yml", "maintenance: true\n");
		start();
		join("Alice");
		run("ping");
		// In maintenance mode, ping shows 0/0 players even though Alice has joined.
		assertTrue(console(), console().contains("Server is in maintenance mode. | 0/0 |"));
	}

	@Test
	public void serverCommandAnswersOnTheConsole() {
		run("server");
		assertTrue(console(), console().contains("Tps: ") && console().contains("Connection Throttle: "));
	}
}
