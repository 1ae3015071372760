/*
 * Finds online players whose nickname matches the given text, ignoring case, and shows the sender
 * each match's account name.
 */
package org.sysavik.omega.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandRealName extends OmegaCommand {

	public CommandRealName() {
		super("realname", "Displays the username of a user with a nick", "/realname <player>", "");
		setPermission("realname");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				// Every match produces its own line, and no match produces no reply at all.
				for (Player player : Bukkit.getOnlinePlayers()) {
					User other = Omega.getInstance().getUser(player);
					if (other.getNick().equalsIgnoreCase(args[0])) {
						user.sendMessage(other.getNick() + ChatColor.GRAY + "'s real name is " + ChatColor.RESET + other.getName());

					}
				}
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
