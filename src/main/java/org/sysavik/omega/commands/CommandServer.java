/*
 * Reports server load to the sender: average TPS from the plugin's timer, entity and tile-entity
 * counts summed over every world and loaded chunk, JVM memory figures, scheduler workers and the
 * connection throttle. Each value is colored by a threshold. The sender type is not checked before
 * getUser is used.
 */
package org.sysavik.omega.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.sysavik.omega.Omega;
import org.sysavik.omega.User;

public class CommandServer extends OmegaCommand {

	public CommandServer() {
		super("server", // command label
				"Displays server information", // command description
				"/server", // command usage
				"" // command aliases
		);
		setPermission("server");
	}
	
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		User user = sender.getUser();
		// The report runs only when exactly one argument is given; any other count gets the usage.
		if (args.length == 1) {
			double tps = Omega.getInstance().getTimer().getAverageTPS();
			// TPS of 15 or more is green, 10 to below 15 yellow, 7 to below 10 red, and below 7
			// dark red.
			ChatColor tpsColor = tps >= 15 ? ChatColor.GREEN:tps >= 10 ? ChatColor.YELLOW:tps >= 7 ? ChatColor.RED:ChatColor.DARK_RED;
			int entities = 0;
			int tileEntities = 0;
			for(World world : Bukkit.getWorlds()) {
				entities += world.getEntities().size();
				for(Chunk chunk : world.getLoadedChunks() ) {
					tileEntities += chunk.getTileEntities().length;
				}
			}
			// The entity limit scales with TPS: at 20 TPS up to 2500 entities stays green.
			ChatColor entitiesColor = tps * 125 >= entities ? ChatColor.GREEN:ChatColor.YELLOW;
			// At 20 TPS, tile entities up to 2000 are green, up to 3000 yellow, up to 4000 red,
			// and above that dark red.
			ChatColor tileEntitiesColor = tileEntities <= tps * 100 ? ChatColor.GREEN : tileEntities <= tps * 150 ? ChatColor.YELLOW : tileEntities <= tps * 200 ? ChatColor.RED : ChatColor.DARK_RED;
			user.sendMessage("Some value colors are to be changed in future and aren't very reliable.");
			user.sendMessage("Tps: " + tpsColor + tps);
			user.sendMessage("Entities: " + entitiesColor + entities);
			user.sendMessage("TileEntities: " + tileEntitiesColor + tileEntities);
			// Dividing bytes by 1024 twice gives whole megabytes, truncated.
			long maxMem = Runtime.getRuntime().maxMemory() / 1024 / 1024;
			// Compares entities plus tile entities to the heap cap; with a 1024 MB cap the bands
			// end at 3072, 5120 and 10240.
			ChatColor maxMemColor = entities+tileEntities < maxMem *3 ? ChatColor.GREEN : entities+tileEntities < maxMem *5 ? ChatColor.YELLOW : entities+tileEntities < maxMem *10 ? ChatColor.RED : ChatColor.DARK_RED;

			long totalMem = Runtime.getRuntime().totalMemory() / 1024 / 1024;
			ChatColor totalMemColor = ChatColor.GREEN;
			long freeMem = Runtime.getRuntime().freeMemory() / 1024 / 1024;
			// Green while online players are fewer than twice the free megabytes, yellow while
			// under four times, otherwise red.
			ChatColor freeMemColor = Bukkit.getOnlinePlayers().length < freeMem * 2 ? ChatColor.GREEN:Bukkit.getOnlinePlayers().length < freeMem * 4 ? ChatColor.YELLOW:ChatColor.RED;
			user.sendMessage("MaxMem: " + maxMemColor + maxMem + "MB");
			user.sendMessage("TotalMem: " + totalMemColor + totalMem + "MB");
			user.sendMessage("FreeMem: " + freeMemColor + freeMem + "MB");
			user.sendMessage("Total Tasks: " + ChatColor.GREEN + Bukkit.getScheduler().getActiveWorkers().size());
			user.sendMessage("Connection Throttle: " + ChatColor.GREEN + Bukkit.getConnectionThrottle());
		} else {
			user.sendErrorMessage(this.getUsage());
		}
		return false;
	}


}
