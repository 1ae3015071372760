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

				// one letter is a colour code, more a colour's name in any case
				ChatColor color = args[0].replace("&", "").length() == 1 ? ChatColor.getByChar(args[0].replace("&", "")) : null;
				if (color == null){
					try {
						color = ChatColor.valueOf(args[0].replace("&", "").toUpperCase());
					} catch (IllegalArgumentException e) {
						user.sendErrorMessage(getUsage());
						return false;
					}
				}
				user.setChatColor(color.name());
				user.sendMessage(user.getMessage("chatColorChange").replace("<color>", color + color.name()));
			}
			else if (args.length == 2){
				User target = Omega.getInstance().getUserByName(args[0]);
				if (target == null){
					user.sendErrorMessage(user.getMessage("chatColorChangeError"));
				}
				else{
					if (user.hasPermission("chatcolor.others")){
						ChatColor color = args[1].replace("&", "").length() == 1 ? ChatColor.getByChar(args[1].replace("&", "")) : null;
						if (color == null){
							try {
								color = ChatColor.valueOf(args[1].replace("&", "").toUpperCase());
							} catch (IllegalArgumentException e) {
								user.sendErrorMessage(getUsage());
								return false;
							}
						}
						target.setChatColor(color.name());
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
}
