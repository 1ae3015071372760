/*
 * Handles /omega. One argument shows help page 1, reloads the plugin, or prints a version banner;
 * two arguments after "help" choose a numbered page or the details of one command. displayHelp
 * builds a sorted list of registered command names and prints a ten-entry slice of it for the
 * requested page.
 */
package org.sysavik.omega.commands;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandOmega extends OmegaCommand {

	public CommandOmega() {
		super(
				"omega", // command label
				"Gives help information for Omega.", // command description
				"/omega <help, reload>", // command usage
				"" // command aliases
		);
	}
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if(sender.isPlayer()){
			User user = sender.getUser();
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("help")) {
					displayHelp(user, 1);
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (user.hasPermission("reload")) {
						// Reload is done as a disable followed by an enable of this same plugin
						// instance through the plugin manager.
						Omega.getInstance().getServer().getPluginManager().disablePlugin(Omega.getInstance()); // Disable Omega
						Omega.getInstance().getServer().getPluginManager().enablePlugin(Omega.getInstance()); // Enable Omega
					} else {
						user.sendErrorMessage(user.getMessage("noPerm"));
					}
				} else {
					// Any other single argument, such as an unknown word, falls through to the
					// version banner.
					user.sendMessage(ChatColor.GOLD + "Thank you for using Omega! v" + Omega.getInstance().getDescription().getVersion());
					user.sendMessage(ChatColor.GOLD + "For all Omega commands please type /Omega Help");
				}
			} else if (args.length == 2) {
				if (args[0].equalsIgnoreCase("help")) {
					if (Util.isInt(args[1])) {
						// Page numbers of zero or below are clamped to page 1.
						if (Integer.parseInt(args[1]) > 0) {
							displayHelp(user, Integer.parseInt(args[1]));
						} else {
							displayHelp(user, 1);
						}
					} else if (Omega.getInstance().isCommand(args[1])) {
						OmegaCommand cmd = Omega.getInstance().getOmegaCommand(args[1]);
						user.sendMessage(ChatColor.GRAY + "CommandName | Permission Node | usuage");
						user.sendMessage(ChatColor.GOLD + cmd.getName() + ChatColor.GRAY + " - " + ChatColor.RESET + "omega." + cmd.getPermission() + " - " + cmd.getUsage());
					} else {
						user.sendErrorMessage(user.getMessage("helpPageError"));
					}
				}
			}
		}
		// if you need to, you can also check sender.isConsole(), which returns a boolean
		return false;
	}
	/**
	 * Names are copied into an array and sorted alphabetically, so page slices follow name order
	 * rather than registration order.
	 */
	public void displayHelp(User user, int page) {
		int i;
		String[] commands = new String[Omega.getInstance().getCommands().size()];
		for (i = 0; i < commands.length; i++) {
			if (Omega.getInstance().getCommands().get(i) != null) {
				commands[i] = Omega.getInstance().getCommands().get(i).getName();
			}
		}
		Arrays.sort(commands);

		// The page total shown is commands.length / 10 + 1; for 25 commands that is 2 + 1 = 3.
		int pages = commands.length / 10; // divide by the number of things you want to display per page
		user.sendMessage(ChatColor.DARK_GRAY + "--------- " + ChatColor.RESET + "Omega Help (" + page + "/" + (pages + 1) + ")" + ChatColor.DARK_GRAY + " ---------");
		user.sendMessage(ChatColor.GRAY + "Use /Omega help [page] to get that page of help commands.");
		user.sendMessage(ChatColor.GRAY + "Use /Omega help <command> for permission node & usuage");
		// Page p covers sorted indices (p - 1) * 10 through (p - 1) * 10 + 9, e.g. page 2 shows 10
		// to 19; the size check skips indices past the end, so a page beyond the last prints only
		// the header lines.
		for (i = (page - 1) * 10; i < (page - 1) * 10 + 10; i++) {
			if (i < Omega.getInstance().getCommands().size() && Omega.getInstance().getCommands().get(i) != null) {
				user.sendMessage(ChatColor.GOLD + "/" + commands[i] + " - " + Omega.getInstance().getOmegaCommand(commands[i]).getDescription());
			}
		}
	}

}
