/*
 * Filters server-list pings so hidden users leave the player sample, and in maintenance mode
 * empties it, shows a fixed MOTD and reports a maximum of 0. Console commands Omega recognizes are
 * run as the "console" user.
 */
package org.sysavik.omega.events;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class ServerEvents implements Listener {

	@EventHandler
	public void serverPing(ServerListPingEvent event) {
		// When the ping event cannot be iterated, the handler returns at once, so maintenance mode
		// is not applied either.
		if ((!(event instanceof Iterable))) {
			return;
		}
		Iterator<Player> players;
		try {
			players = event.iterator();
		} catch (Exception ignored) {
			return;
		}
		while (players.hasNext()) {
			Player player = players.next();
			if (Omega.getInstance().getUser(player).isHidden())
				players.remove();
		}

		if (Omega.getInstance().getSettings().maintenanceMode()) {
			// the first pass used up the iterator, so start a new one
			players = event.iterator();
			while (players.hasNext()) {
				players.next();
				players.remove();
			}
			event.setMotd("Server is in maintenance mode.");
			event.setMaxPlayers(0);
		}
	}

	@EventHandler
	public void onServerCommand(ServerCommandEvent event) {
		if (Omega.getInstance().isCommand(event.getCommand())) {
			User user = Omega.getInstance().getUserByName("console");
			Omega.getInstance().handleCommands(user, event.getCommand());
			// The command is emptied after Omega handles it, so the server does not also run it.
			event.setCommand("");
		}
	}
}
