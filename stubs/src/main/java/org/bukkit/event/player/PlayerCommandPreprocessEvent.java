// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player typed a line starting with /; unless cancelled the server runs it */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;
	private boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
