package org.sysavik.omega.commands;

import org.sysavik.omega.User;

public class CommandSocialSpy extends OmegaCommand {

	public CommandSocialSpy() {
		super(
				"socialspy", // command label
				"Toggles if you can see specified commands in chat.", // command description
				"/socialspy", // command usage
				"" // command aliases
		);
		setPermission("socialspy");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();

			// Toggle first, so the message below reflects the new state.
			user.toggleSocialSpy();
			if (user.isSocialSpy()) {
				user.sendMessage(user.getMessage("socialEnable"));
			} else {
				user.sendMessage(user.getMessage("socialDisable"));
			}

		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
