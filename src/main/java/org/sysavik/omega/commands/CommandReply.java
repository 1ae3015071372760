package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandReply extends OmegaCommand {

	public CommandReply() {
		super(
				"reply", // command label
				"Reply to the player that last messaged you.", // command description
				"/reply <message>", // command usage
				"r" // command aliases
		);
		setPermission("reply");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User p = sender.getUser();
			if (args.length >= 1) {
				// The reply target is only set by something like /msg, so a player nobody has
				// messaged gets replyError.
				if (p.getReplyUser() != null) {
					// All arguments form the message, sent to the stored user's current name.
					p.sendMessage(p.getReplyUser().getName(), args);
				} else {
					p.sendErrorMessage(p.getMessage("replyError"));
				}
			} else {
				p.sendErrorMessage(this.getUsage());
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
