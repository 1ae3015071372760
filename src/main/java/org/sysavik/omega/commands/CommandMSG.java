package org.sysavik.omega.commands;

import java.util.Arrays;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandMSG extends OmegaCommand {

	public CommandMSG() {
		super(
				"msg", // command label
				"Sends a private message to the specified player.", // command description
				"/msg <player> <message>", // command usage
				"" // command aliases
		);
		setPermission("msg");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User p = sender.getUser();
			if (args.length >= 2) {
				// The first argument names the recipient; every later argument is passed on as one
				// word of the message.
				p.sendMessage(args[0], Arrays.copyOfRange(args, 1, args.length));
				User target = Omega.getInstance().getUserByName(args[0]);
				// The reply target is set only when the name resolves to a known user, so that
				// player's /reply answers this sender.
				if (target != null) {
					target.setReplyUser(p);
				}
			} else {
				p.sendErrorMessage(this.getUsage());
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
