/*
 * Bans by player name when the first argument matches a known user, banning both the account and
 * their address; otherwise the argument is appended as a line to banned-ips.txt in the plugin data
 * folder.
 */
package org.sysavik.omega.commands;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandBanip extends OmegaCommand{

	public CommandBanip() {
		super("banip", "Bans an IP address.", "/ban <player, address> <reason...>", "");
		this.setPermission("banip");
	}
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args){
		System.out.println(args.length);
		if (args[0].length() > 0){
			User user = Omega.getInstance().getUserByName(args[0]);
			if (user != null){
                // A ": " and the joined reason follow the banned message only when more arguments
                // are given.
                user.ban(user.getMessage("banned") + (args.length > 1 ? ": " + Util.convertToString(Arrays.copyOfRange(args, 1, args.length)) : ""));
				user.banip();
			}
			else{
				File file = new File(Omega.getInstance().getDataFolder() + "/banned-ips.txt");
				try{
					if (!file.exists()){
						file.createNewFile();
					}
					// The FileWriter opens in append mode, so earlier entries stay, and
					// try-with-resources closes it.
					try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))){
						writer.append(args[0]);
						writer.newLine();
					}
				}
				catch (Exception ex){
					ex.printStackTrace();
					sender.getUser().sendErrorMessage("Could not save the ban of " + args[0] + ".");
				}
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
