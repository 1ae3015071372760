package org.sysavik.omega.commands;

import java.util.Arrays;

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
			
			double[] balances = new double[Omega.getInstance().getUsers().getAllUsers().size()];
			for (int i = 0; i < balances.length; i++){
				if (Omega.getInstance().getUsers().getAllUsers().get(i) != null){
					balances[i] = Omega.getInstance().getUsers().getAllUsers().get(i).getMoney();
				}
			}
			Arrays.sort(balances);
			if (args.length == 1){
				int pages = balances.length / 10 + 1;
				user.sendMessage("Balancetop page: 1/" + pages);
				for (int i = 0; i < (balances.length <= 10 ? balances.length : 10); i++){
					if (Omega.getInstance().getUsers().getAllUsers().get(i) != null){
						if (balances[i] >= 0){
							user.sendMessage(Omega.getInstance().getUsers().getAllUsers().get(i).getName() + ": " + balances[i]);
						}
					}
				}
				return false;
			}
			else if (args.length == 2){
				if (Util.isInt(args[0])){
					user.sendMessage("Balancetop page: " + args[0] + "/" + (balances.length / 10));
					for (int i = (Integer.parseInt(args[0]) * 10); i < (Integer.parseInt(args[0]) * 10) + 10; i++){
						if (Omega.getInstance().getUsers().getAllUsers().get(i) != null){
							if (balances[i] >= 0){
								user.sendMessage(Omega.getInstance().getUsers().getAllUsers().get(i).getName() + ": " + balances[i]);
							}
						}
					}
				}
				return false;
			}
			else{
				sender.getUser().sendErrorMessage(getUsuage());
			}
		}
		return false;
	}
}
