/*
 * Shows the calling player a profile of a named player under a header line. Each line pairs a gold
 * label with a value in the reset colour, covering the stored and previous name, nick, chat
 * colour, language, current and previous IP, game mode, balance and UUID. The command needs
 * exactly one argument and stops at an unknown name.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandWho extends OmegaCommand {

	public CommandWho() {
		super("whois", "Get information about a player.", "/whois <player>", "");
		this.setPermission("whois");
		// Tags the command with version "1.0.4" instead of the "1.0.0" default inherited from
		// OmegaCommand.
		this.setOmegaVersion("1.0.4");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				User target = Omega.getInstance().getUserByName(args[0]);
				if (target == null) {
					user.sendErrorMessage(user.getMessage("unknown-player"));
					return false;
				}
				// The header places the target's current name between dark-gray dashes.
				user.sendMessage(ChatColor.DARK_GRAY + "---------" + ChatColor.RESET + target.getName()
						+ ChatColor.DARK_GRAY + "---------");
				user.sendMessage(ChatColor.GOLD + "Name" + ChatColor.GRAY + ":" + ChatColor.RESET + target.getStoredName());
				user.sendMessage(ChatColor.GOLD + "OldName" + ChatColor.GRAY + ":" + ChatColor.RESET + target.getLastStoredName());
				user.sendMessage(ChatColor.GOLD + "Nick" + ChatColor.GRAY + ":" + ChatColor.RESET + target.getNick());
				// The value stays blank when the colour string is empty. Otherwise the colour
				// itself is put in front, so the colour's name is drawn in that colour.
				user.sendMessage(ChatColor.GOLD + "ChatColor" + ChatColor.GRAY + ":" + ChatColor.RESET
						+ (target.getChatColorString().length() > 0
								? target.getChatColor() + "" + target.getChatColorString() : ""));
				user.sendMessage(ChatColor.GOLD + "Language" + ChatColor.GRAY + ":" + ChatColor.RESET + target.getLanguage());
				user.sendMessage(ChatColor.GOLD + "IP" + ChatColor.GRAY + ":" + ChatColor.RESET + target.getIP());
				user.sendMessage(ChatColor.GOLD + "OldIP" + ChatColor.GRAY + ":" + ChatColor.RESET + target.getLastIP());
				user.sendMessage(ChatColor.GOLD + "GameMode" + ChatColor.GRAY + ":" + ChatColor.RESET
						+ target.getGamemodeString());
				user.sendMessage(ChatColor.GOLD + "Balance" + ChatColor.GRAY + ":" + ChatColor.RESET + target.getMoney());
				user.sendMessage(ChatColor.GOLD + "UUID" + ChatColor.GRAY + ":" + ChatColor.RESET + target.getUUID());
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		return false;
	}

}
