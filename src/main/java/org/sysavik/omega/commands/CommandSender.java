/*
 * Wraps whoever ran a command as a User plus a type: user, console or commandBlock. Commands call
 * isPlayer before using getUser or getPlayer, and sendMessage routes text to the player's chat or
 * to standard output depending on the type.
 */
package org.sysavik.omega.commands;

import org.bukkit.entity.Player;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandSender {
	public enum types {
		user,
		console,
		commandBlock
	}
	types type;
	User user;
	public CommandSender(String userName) {
		setType(types.user);
		this.user = Omega.getInstance().getUserByName(userName);
	}
	public CommandSender(User user) {
		// The type comes from the user's name, compared case-insensitively with "console" and
		// "commandBlock"; any other name counts as a player.
		if (user.getName().equalsIgnoreCase("console")) {
			setType(types.console);
		} else if (user.getName().equalsIgnoreCase("commandBlock")) {
			setType(types.commandBlock);
		} else {
			setType(types.user);
		}
		this.user = user;
	}
	/**
	 * This constructor sets only the type and leaves user null, so getName falls back to the
	 * type-based names.
	 */
	public CommandSender(types type) {
		setType(type);
	}

	public types getType() {
		return type;
	}

	public User getUser() {
		return user;
	}
	public void sendMessage(String message) {
		if (getType().equals(types.user)) {
			user.sendMessage(message);
		} else if (getType().equals(types.console)) {
			// Console output goes to standard output; commandBlock senders receive nothing.
			System.out.println(message);
		}
	}
	public String getName() {
		if (getUser() != null) {
			return getUser().getName();
		}
		if (getType().equals(types.console)) {
			return "console";
		} else if (getType().equals(types.commandBlock)) {
			return "commandblock";
		}
		return "Unknown";
	}
	public void setType(types type) {
		this.type = type;
	}
	public boolean isPlayer() {
		if (getType().equals(types.user)) {
			return true;
		}
		return false;
	}
	public boolean isConsole() {
		return getType().equals(types.console);
	}
	public Player getPlayer() {
		return user.getOnlinePlayer();
	}
}
