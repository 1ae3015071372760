/*
 * Restores hunger for the sender or for a named online player. A player sender with an empty first
 * argument feeds themselves; with one name, that player is fed and both sides get a message.
 * Console senders must give a name and get plain text output. Feeding sets food level 20,
 * saturation 10 and exhaustion 0.
 */
package org.sysavik.omega.commands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.sysavik.omega.Omega;

public class CommandFeed extends OmegaCommand {

	public CommandFeed() {
		super("feed", "Satisfy the starvation", "/feed <player>", "");
		setPermission("feed");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			Player player = sender.getPlayer();
			// An empty first argument is taken as no target, so the sender feeds themselves.
			if (args[0].length() == 0) {
				player.setFoodLevel(20);
				player.setSaturation(10);
				player.setExhaustion(0);
				Omega.getInstance().getUser(player).sendMessage(Omega.getInstance().getUser(player).getMessage("feed"));
			} else if (args.length == 1 && Bukkit.getPlayer(args[0]) == null) {
				Omega.getInstance().getUser(player).sendErrorMessage(Omega.getInstance().getUser(player).getMessage("unknown-player"));
			} else if (args.length == 1) {
				Player target = Bukkit.getPlayer(args[0]);
				target.setFoodLevel(20);
				target.setSaturation(10);
				target.setExhaustion(0);
				// The <target> placeholder is filled with the name exactly as typed, not the
				// matched player's name.
				Omega.getInstance().getUser(player).sendMessage(Omega.getInstance().getUser(player).getMessage("feedOther").replace("<target>", args[0]));
				Omega.getInstance().getUser(target).sendMessage(Omega.getInstance().getUser(target).getMessage("feed"));
			} else {
				player.sendMessage(getUsage());
			}
		} else if (sender.isConsole()) {
			// The console needs exactly one non-empty name; anything else prints the usage.
			if (args.length == 1 && args[0].length() > 0 && Bukkit.getPlayer(args[0]) == null) {
				System.out.println("Unknown player");
			} else if (args.length == 1 && args[0].length() > 0) {
				Player target = Bukkit.getPlayer(args[0]);
				target.setFoodLevel(20);
				target.setSaturation(10);
				target.setExhaustion(0);
			} else
				System.out.println(getUsage());
		}
		return false;
	}
}
