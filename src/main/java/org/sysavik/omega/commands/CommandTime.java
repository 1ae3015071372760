/*
 * Sets the time of the sending player's world. The value comes either from the alias used (day,
 * even, night) or from one argument that is one of those words or a tick count, and the resulting
 * world time is then reported back.
 */
package org.sysavik.omega.commands;

import org.bukkit.entity.Player;

public class CommandTime extends OmegaCommand {
	public CommandTime() {
		super(
				"time", // command label
				"Set the time of your current world.", // command description
				"/time <day, even, night, int>", // command usage
				"day, even, night" // command aliases
		);
		setPermission("time");
	}
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (sender.isPlayer()) {
			Player player = sender.getPlayer();
			// When the command is run through an alias, the arguments are ignored and the alias
			// alone picks the time.
			if (aliasUsed()) {
				if (getAliasUsed().equalsIgnoreCase("day")) {
					// day, even and night map to ticks 0, 6000 and 12000 in both branches.
					player.getWorld().setTime(0L);
				} else if (getAliasUsed().equalsIgnoreCase("even")) {
					player.getWorld().setTime(6000L);
				} else if (getAliasUsed().equalsIgnoreCase("night")) {
					player.getWorld().setTime(12000L);
				}
				sender.getUser().sendMessage(sender.getUser().getMessage("timeSet") + " " + player.getWorld().getTime());
			} else {
				if (args.length == 1 && args[0].length() > 0) {
					if (args[0].equalsIgnoreCase("day")) {
						player.getWorld().setTime(0L);
					} else if (args[0].equalsIgnoreCase("even")) {
						player.getWorld().setTime(6000L);
					} else if (args[0].equalsIgnoreCase("night")) {
						player.getWorld().setTime(12000L);
					} else {
						try {
							// Any other argument must parse as a long, e.g. "18000"; otherwise the
							// usage is shown and the time is left unchanged.
							player.getWorld().setTime(Long.parseLong(args[0]));
						} catch (NumberFormatException e) {
							sender.getUser().sendErrorMessage(this.getUsage());
							return false;
						}
					}
					// The time is read back from the world rather than echoed from the argument.
					sender.getUser().sendMessage(sender.getUser().getMessage("timeSet") + " " + player.getWorld().getTime());
				} else {
					sender.getUser().sendErrorMessage(this.getUsage());
				}
			}
		}
		return false;
	}

}
