/*
 * Sets health to the maximum for the sender or for a named online player. An empty first argument
 * heals the sender, and one name heals that player and messages both sides. The console must
 * supply exactly one non-empty name.
 */
package org.sysavik.omega.commands;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.sysavik.omega.Omega;

public class CommandHeal extends OmegaCommand {

	public CommandHeal() {
		super("heal", "Heal the wounds of the hurt.", "/heal <player>", "");
		setPermission("heal");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			Player player = sender.getPlayer();
			if (args[0].length() == 0) {
				// Health is set from getMaxHealth, so a raised maximum is filled too.
				player.setHealth(player.getMaxHealth());
				Omega.getInstance().getUser(player).sendMessage(Omega.getInstance().getUser(player).getMessage("heal"));
			} else if (args.length == 1 && Bukkit.getPlayer(args[0]) == null) {
				Omega.getInstance().getUser(player).sendErrorMessage(Omega.getInstance().getUser(player).getMessage("unknown-player"));
			} else if (args.length == 1) {
				Player target = Bukkit.getPlayer(args[0]);
				target.setHealth(target.getMaxHealth());
				// <target> is replaced with the name as typed.
				Omega.getInstance().getUser(player).sendMessage(Omega.getInstance().getUser(player).getMessage("healOther").replace("<target>", args[0]));
				Omega.getInstance().getUser(target).sendMessage(Omega.getInstance().getUser(target).getMessage("heal"));
			} else {
				Omega.getInstance().getUser(player).sendErrorMessage(getUsage());
			}
		}else if(sender.isConsole()) {
			// Console feedback goes to standard output rather than through the sender.
			if (args.length == 1 && args[0].length() > 0 && Bukkit.getPlayer(args[0]) == null) {
				System.out.println("Unknown player");
			} else if (args.length == 1 && args[0].length() > 0) {
				Player target = Bukkit.getPlayer(args[0]);
				target.setHealth(target.getMaxHealth());
			} else
				System.out.println(getUsage());
		}
		return false;
	}
}
