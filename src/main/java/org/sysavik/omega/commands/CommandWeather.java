/*
 * Sets the weather in the world the calling player stands in from one word. "clear", "off" and
 * "sun" stop rain and thunder, "on" starts both, "storm" gives rain without thunder, and "thunder"
 * gives thunder without rain. Any other word, or any other number of arguments, shows the usage.
 */
package org.sysavik.omega.commands;

import java.util.Random;

import org.sysavik.omega.User;

public class CommandWeather extends OmegaCommand {

	public CommandWeather() {
		super("weather", "Set the weather.", "/weather on, clear, sun, off, storm, thunder", "");
		this.setPermission("weather");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (sender.isPlayer()) {
			User user = sender.getUser();
			if (args.length == 1) {
				if(args[0].equalsIgnoreCase("clear") || args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("sun")){
					// Both the durations and the flags are reset, so rain and thunder stop
					// together.
					user.getOnlinePlayer().getLocation().getWorld().setWeatherDuration(0);
					user.getOnlinePlayer().getLocation().getWorld().setStorm(false);
					user.getOnlinePlayer().getLocation().getWorld().setThunderDuration(0);
					user.getOnlinePlayer().getLocation().getWorld().setThundering(false);
				} else if (args[0].equalsIgnoreCase("on")) {
					// The product is 96000 ticks, so nextInt picks a value from 0 to 95999, which
					// is up to 80 minutes at 20 ticks a second. A fresh Random is created for each
					// call, so the weather and thunder lengths are drawn separately.
					user.getOnlinePlayer().getLocation().getWorld()
							.setWeatherDuration(new Random().nextInt(20 * 60 * 80));
					user.getOnlinePlayer().getLocation().getWorld().setStorm(true);
					user.getOnlinePlayer().getLocation().getWorld()
							.setThunderDuration(new Random().nextInt(20 * 60 * 80));
					user.getOnlinePlayer().getLocation().getWorld().setThundering(true);
				} else if (args[0].equalsIgnoreCase("storm")){
					user.getOnlinePlayer().getLocation().getWorld()
							.setWeatherDuration(new Random().nextInt(20 * 60 * 80));
					user.getOnlinePlayer().getLocation().getWorld().setStorm(true);
					// A thunder duration of zero with thundering off leaves the storm as rain
					// only.
					user.getOnlinePlayer().getLocation().getWorld()
							.setThunderDuration(0);
					user.getOnlinePlayer().getLocation().getWorld().setThundering(false);
				} else if (args[0].equalsIgnoreCase("thunder")){
					user.getOnlinePlayer().getLocation().getWorld()
							.setWeatherDuration(new Random().nextInt(20 * 60 * 80));
					// This mirrors "storm": thundering is on and gets a random length while the
					// storm flag is off.
					user.getOnlinePlayer().getLocation().getWorld().setStorm(false);
					user.getOnlinePlayer().getLocation().getWorld()
							.setThunderDuration(new Random().nextInt(20 * 60 * 80));
					user.getOnlinePlayer().getLocation().getWorld().setThundering(true);
				} else{
					user.sendErrorMessage(this.getUsage());
				}
			} else {
				user.sendErrorMessage(this.getUsage());
			}
		}
		return false;
	}

}
