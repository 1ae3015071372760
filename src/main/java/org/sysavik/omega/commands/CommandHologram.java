/*
 * Creates, lists, moves, edits and removes holograms kept in the settings' hologram list.
 * Arguments are routed by whether the first or second word is a whole number. Subcommands take a
 * list index as the second word, a leading number is a tick count for a new hologram, and plain
 * text makes a hologram with no tick count. Text is split on commas into hologram lines, and the
 * index printed by displayHolograms is the same list index that remove, movehere and edit expect.
 */
package org.sysavik.omega.commands;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.sysavik.omega.Hologram;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;
import org.sysavik.omega.Util;

public class CommandHologram extends OmegaCommand {

	public CommandHologram() {
		super("hologram", "Creates a hologram", "/hologram <ticks> <message...>, list <page>, remove <id>, movehere <id>, edit <id> <text>", "hg, holograms");
		setPermission("hologram");
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			// Entered when there are at least two words and the first or second is a whole number;
			// "/hologram hello 5" enters here, matches no subcommand and ends in intError.
			if ((args.length >= 2 && Util.isInt(args[0])) || (args.length >= 2) && Util.isInt(args[1])) {
				if (args[0].equalsIgnoreCase("list") && !Util.isInt(args[0])) {
					displayHolograms(user, Integer.parseInt(args[1]));
				} else if (args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("delete")) {
					if (Util.isInt(args[1]) && Omega.getInstance().getSettings().getHolograms().size() > 0) {
						// Indexes at or past the list size show the first list page instead.
						if (Omega.getInstance().getSettings().getHolograms().size() > Integer.parseInt(args[1])) {
							Omega.getInstance().getSettings().getHolograms().get(Integer.parseInt(args[1])).destroyPerm();
						} else {
							displayHolograms(user, 1);
						}
					}
				} else if (args[0].equalsIgnoreCase("movehere")) {
					if (Util.isInt(args[1])) {
						if (Omega.getInstance().getSettings().getHolograms().size() > Integer.parseInt(args[1])) {
							// The hologram is destroyed and then shown again at the sender's
							// location, keeping the same list entry and index.
							Omega.getInstance().getSettings().getHolograms().get(Integer.parseInt(args[1])).destroy();
							Omega.getInstance().getSettings().getHolograms().get(Integer.parseInt(args[1])).show(user.getOnlinePlayer().getLocation());
						} else {
							displayHolograms(user, 1);
						}
					}
				} else if(args.length >= 3 && args[0].equalsIgnoreCase("edit")) {
					if (Omega.getInstance().getSettings().getHolograms().size() > Integer.parseInt(args[1])) {
						String text = Util.convertToString(Arrays.copyOfRange(args, 2, args.length));
						// For example, the joined text "Welcome,to spawn" gives the two lines
						// "Welcome" and "to spawn".
						String[] message = text.split(",");
						Hologram holo = Omega.getInstance().getSettings().getHolograms().get(Integer.parseInt(args[1]));
						holo.change(message);
					} else {
						displayHolograms(user, 1);
					}
				} else if (Util.isInt(args[0])) {
					String text = Util.convertToString(Arrays.copyOfRange(args, 1, args.length));
					String[] message = text.split(",");
					Hologram holo = new Hologram(message);
					// The leading number is the tick count passed along with the location.
					holo.show(user.getOnlinePlayer().getLocation(), Integer.parseInt(args[0]));
				} else {
					user.sendErrorMessage(user.getMessage("intError"));
				}
			} else if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("list")) {
					displayHolograms(user, 1);
				} else {
					// All words, including the first, form the text, and no tick count is passed.
					String text = Util.convertToString(args);
					String[] message = text.split(",");
					Hologram holo = new Hologram(message);
					holo.show(user.getOnlinePlayer().getLocation());
				}
			} else {
				user.sendErrorMessage(getUsage());
			}
		}
		return false;
	}

	/**
	 * Prints one page of up to ten holograms, each prefixed by its list index.
	 */
	public void displayHolograms(User user, int page) {
		// Zero or negative pages fall back to page 1.
		if (page <= 0) {
			page = 1;
		}
		String[] hologram = new String[Omega.getInstance().getSettings().getHolograms().size()];

		for (int i = 0; i < hologram.length; i++) {
			// Null entries are skipped, leaving null in the array and no output line for that
			// index.
			if(Omega.getInstance().getSettings().getHolograms().get(i) != null) {
				hologram[i] = Util.convertHologramLines(Omega.getInstance().getSettings().getHolograms().get(i).getLines());
			}
		}

		// Integer division gives the page count minus one. With 0 or 10 holograms it is 0, giving
		// one page, because Java truncates -1/10 to 0; with 11 holograms it is 1, giving two
		// pages.
		int pages = (hologram.length - 1) / 10;
		user.sendMessage(ChatColor.DARK_GRAY + "--------- " + ChatColor.RESET + "Holograms (" + page + "/" + (pages + 1) + ")" + ChatColor.DARK_GRAY + " ---------");
		user.sendMessage(ChatColor.GRAY + "Use /hologram list [page] to get that page of holograms.");

		// Page 2 covers indexes 10 to 19, and a page past the end prints only the two header
		// lines.
		for (int i = (page - 1) * 10; i < (page - 1) * 10 + 10; i++) {
			if (i < Omega.getInstance().getSettings().getHolograms().size()) {
				if(Omega.getInstance().getSettings().getHolograms().get(i) != null)		{user.sendMessage(ChatColor.GOLD + "" + i + " - " + hologram[i]);}
			}
		}
	}
}
