// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.event.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** The server list asks about the server; iterating gives the players it will list, and remove() unlists one */
public class ServerListPingEvent extends Event implements Iterable<Player> {
	private final List<Player> players;
	private String motd;
	private int maxPlayers;

	public ServerListPingEvent(String motd, int maxPlayers, List<Player> players) {
		this.motd = motd;
		this.maxPlayers = maxPlayers;
		this.players = new ArrayList<Player>(players);
	}

	public Iterator<Player> iterator() {
		return players.iterator();
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}
}
