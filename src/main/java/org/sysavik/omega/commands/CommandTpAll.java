/*
 * Teleports every online player to one destination. An empty first argument makes the sender the
 * destination, and a single player name makes that user the destination. The destination user is
 * skipped by a case-insensitive name comparison. Any user whose teleport toggle is set, which
 * CommandTpToggle flips, is also skipped.
 */
package org.sysavik.omega.commands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandTpAll extends OmegaCommand {

	public CommandTpAll() {
		super("tpall", "Teleport all players to you, or specific player.", "/tpall <player>",
		      "");
		setPermission("tpall");
		setOmegaVersion("1.0.5");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {

		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args[0].length() == 0) {

				for (Player player : Bukkit.getOnlinePlayers()) {
					User other = Omega.getInstance().getUser(player);
					// Comparing names keeps the sender from teleporting onto themselves.
					if (!other.getName().equalsIgnoreCase(user.getName()) && !other.isTpToggle()) {
						other.teleport(user.getLocation());
					}
				}

				return false;
			} else if (args.length == 1) {
				User target = Omega.getInstance().getUserByName(args[0]);

				if (target != null) {
					for (Player player : Bukkit.getOnlinePlayers()) {
						User other = Omega.getInstance().getUser(player);
						// Only the target is excluded here, so the sender is moved too unless
						// their toggle is set.
						if (!other.getName().equalsIgnoreCase(target.getName()) && !other.isTpToggle()) {
							other.teleport(target.getLocation());
						}
					}

					return false;
				} else {
					// The name did not resolve to a user, so no one is moved.
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}
			} else {
				sender.getUser().sendErrorMessage(getUsage());
			}
		}

		return false;
	}

}
