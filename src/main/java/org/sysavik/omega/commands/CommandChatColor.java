/*
 * Sets chat color: one argument changes the sender's own color, two change the named player's
 * color if the sender holds chatcolor.others. Colors are parsed by readColor and stored by enum
 * name.
 */
package org.sysavik.omega.commands;

import org.bukkit.ChatColor;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandChatColor extends OmegaCommand{

	public CommandChatColor() {
		super("chatcolor", "Change a players chatcolor", "/chatcolor <player> <color>", "");
		this.setPermission("chatcolor");
		this.setSecondaryPermission("others");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		if (sender.isPlayer()){
			User user = sender.getUser();
			if (args.length == 1){
				// Set the Player's chat color to this color

				ChatColor color = readColor(args[0]);
				if (color == null){
					user.sendErrorMessage(getUsage());
					return false;
				}
				user.setChatColor(color.name());
				// The <color> placeholder gets the color code then its name, so the name shows in
				// that color.
				user.sendMessage(user.getMessage("chatColorChange").replace("<color>", color + color.name()));
			}
			else if (args.length == 2){
				User target = Omega.getInstance().getUserByName(args[0]);
				if (target == null){
					// An unknown target is reported before the permission check.
					user.sendErrorMessage(user.getMessage("chatColorChangeError"));
				}
				else{
					if (user.hasPermission("chatcolor.others")){
						ChatColor color = readColor(args[1]);
						if (color == null){
							user.sendErrorMessage(getUsage());
							return false;
						}
						target.setChatColor(color.name());
						// The target's notice uses the sender's message text.
						target.sendMessage(user.getMessage("chatColorChange").replace("<color>", color + color.name()));
						user.sendMessage(user.getMessage("chatColorChangeOther").replace("<color>", color + color.name()).replace("<player>", target.getName()));
					}
					else{
						user.sendErrorMessage(user.getMessage("noPerm"));
					}
				}
			}
			else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}

	// one letter is a colour code, more a colour's name in any case; null when it is neither
	private ChatColor readColor(String word){
		// Every ampersand is removed first, so "&a" is read as code letter a and "dark_red" as
		// DARK_RED.
		word = word.replace("&", "");
		if (word.length() == 1){
			// getByChar returns null for a letter that is no color code.
			return ChatColor.getByChar(word);
		}
		try {
			return ChatColor.valueOf(word.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
