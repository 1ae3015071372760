/*
 * Shows a player sender's own balance when the first argument is empty, or another player's
 * balance when one name is given and the sender holds balance.others.
 */
package org.sysavik.omega.commands;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandBalance extends OmegaCommand{

	public CommandBalance() {
		super("balance", "States the current balance of a player.", "/balance <player>", "bal, eco, economy, b");
		this.setPermission("balance");
	}
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args){
		if (sender.isPlayer()){
			User user = sender.getUser();
			if (args[0].length() == 0){
				user.sendMessage(user.getMessage("balance") + ": " + user.getMoney());
			}
			
			else if (args.length == 1){
				// Without balance.others an unknown name still gets noPerm, not unknown-player.
				if (user.hasPermission("balance.others") && Omega.getInstance().getUserByName(args[0]) == null){
					user.sendErrorMessage(user.getMessage("unknown-player"));
				}
				else if (user.hasPermission("balance.others")){
					user.sendMessage(user.getMessage("balance") + ": " + Omega.getInstance().getUserByName(args[0]).getMoney());
				}
				else {
					user.sendErrorMessage(user.getMessage("noPerm"));
				}
			}
			else{
				// More than one argument only gets the usage text.
				sender.getUser().sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
