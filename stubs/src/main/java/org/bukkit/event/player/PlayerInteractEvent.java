// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;
	private final Block block;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, Block block) {
		super(player);
		this.action = action;
		this.block = block;
	}

	public Action getAction() {
		return action;
	}

	/** Null when the player clicked the air */
	public Block getClickedBlock() {
		return block;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
