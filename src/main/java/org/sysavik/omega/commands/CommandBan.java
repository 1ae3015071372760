/*
 * Bans a named player, with the reason built from the defaultBan message, a newline and the
 * remaining arguments joined.
 */
package org.sysavik.omega.commands;

import java.util.Arrays;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandBan extends OmegaCommand{

	public CommandBan() {
		super("ban", "Bans a player.", "/ban <player> <reason...>", "");
		this.setPermission("ban");
	}
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args){
		// Needs a name and at least one word of reason; shorter input shows usage only to player
		// senders.
		if (args.length >= 2){
			User user = Omega.getInstance().getUserByName(args[0]);
			if (user == null){
				sender.getUser().sendErrorMessage(sender.getUser().getMessage("unknown-player"));
			}
			else{
				user.ban(user.getMessage("defaultBan") + "\n" + Util.convertToString(Arrays.copyOfRange(args, 1, args.length)));
			}
		}
		else{
			if (sender.isPlayer()){
				sender.getUser().sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
