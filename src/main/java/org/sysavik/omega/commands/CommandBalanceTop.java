/*
 * Lists players sorted by balance, highest first, ten per page, for a player sender who passes
 * exactly one page argument.
 */
package org.sysavik.omega.commands;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandBalanceTop extends OmegaCommand{

	public CommandBalanceTop() {
		super("balancetop", "Gets the players with the top balance.", "/balancetop <page>", "");
		this.setPermission("balancetop");
	}
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args){
		if (sender.isPlayer()){
			User user = sender.getUser();
			
			List<User> users = Omega.getInstance().getUsers().getAllUsers();
			Collections.sort(users, new Comparator<User>(){
				public int compare(User a, User b){
					// b before a puts larger balances first.
					return Double.compare(b.getMoney(), a.getMoney());
				}
			});
			if (args.length == 1){
				// A non-number or a value below 1 falls back to page 1.
				int page = Util.isInt(args[0]) && Integer.parseInt(args[0]) > 0 ? Integer.parseInt(args[0]) : 1;
				// 25 users gives 25 / 10 + 1 = 3 pages.
				int pages = users.size() / 10 + 1;
				user.sendMessage("Balancetop page: " + page + "/" + pages);
				// Page 2 covers indexes 10 to 19, cut short at the list's end; negative balances
				// are skipped.
				for (int i = (page - 1) * 10; i < page * 10 && i < users.size(); i++){
					if (users.get(i).getMoney() >= 0){
						user.sendMessage(users.get(i).getName() + ": " + users.get(i).getMoney());
					}
				}
				return false;
			}
			else{
				sender.getUser().sendErrorMessage(getUsage());
			}
		}
		return false;
	}
}
