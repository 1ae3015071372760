/*
 * Temporarily bans a named user until a time computed from the second argument, using the
 * remaining arguments joined together as the reason.
 */
package org.sysavik.omega.commands;

import java.util.Date;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandTempBan extends OmegaCommand {

	public CommandTempBan() {
		super("tempban", "Temporary ban a user.", "/tempban <player> <time> <reason...>", "");
		setPermission("tempban");
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (args.length >= 3) {
			String time = args[1];
			// The parsed value is used both as the ban end passed to tempBan and as the Date shown
			// in the ban text.
			long timeBannedTo = Util.parseDateDiff(time, true);
			User user = Omega.getInstance().getUserByName(args[0]);
			if (user == null) {
				sender.getUser().sendErrorMessage(sender.getUser().getMessage("unknown-player"));
				return false;
			}
			String s = "";
			// Joins the arguments from the third one on with single spaces, e.g. "spam" and "bots"
			// give "spam bots".
			for (int i = 2; i < args.length; i += 1) {
				if (s.length() == 0) {
					s = args[i];
				}
				else {
					s = s + " " + args[i];
				}
			}
			// The ban text is the defaultBan message, the reason, and the bannedTo message plus
			// the date, each on its own line.
			user.tempBan(timeBannedTo, user.getMessage("defaultBan") + "\n" + s + "\n" + user.getMessage("bannedTo") + new Date(timeBannedTo));
		} else {
			return false;
		}
		return false;
	}

}
