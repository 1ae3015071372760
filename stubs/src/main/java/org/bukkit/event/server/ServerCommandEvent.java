// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.event.server;

import org.bukkit.event.Event;

/** A line typed at the console; the server runs what the command is after the event */
public class ServerCommandEvent extends Event {
	private String command;

	public ServerCommandEvent(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
}
