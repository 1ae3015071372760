/*
 * Toggles a named player's mute state and tells both the target and the issuing player which way
 * it went; only player senders get any response.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandMute extends OmegaCommand {

	public CommandMute() {
		super(
				"mute", // command label
				"Mutes or unmutes a player.", // command description
				"/mute <player>", // command usage
				"unmute" // command aliases
		);
		setPermission("mute");
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			// The name is looked up before branching, so one argument naming an unknown player
			// gets the unknown-player error instead of reaching the toggle.
			if (args.length == 1 && Omega.getInstance().getUserByName(args[0]) == null) {
				user.sendErrorMessage(user.getMessage("unknown-player"));
			} else if (args.length == 1) {
				User target = Omega.getInstance().getUserByName(args[0]);
				// Flips the current state, so both the mute label and the unmute alias act as a
				// toggle; the messages below read the new state.
				target.mute(!target.isMuted());
				target.sendMessage(user.getMessage((target.isMuted() ? "mute" : "unmute")));
				user.sendMessage(user.getMessage((target.isMuted() ? "mutePlayer" : "unMutePlayer")).replace("<player>", args[0]));
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}

}
