/*
 * Takes a one-time snapshot of server load when constructed: the average TPS from the plugin
 * timer, plus entity, tile entity and loaded chunk counts summed over all worlds. save appends the
 * snapshot to a timestamped text file in logs/. Online players, active scheduler workers and the
 * connection throttle are read at save time, not at construction.
 */
package org.sysavik.omega;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;

public class OmegaLog 
{
	/**
	 * The pattern gives file names that sort by time and use dashes in place of colons.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	/**
	 * Captured at construction, so the file name shows when the snapshot was taken, not when it
	 * was saved.
	 */
	Date date = new Date();
	double tps;
	int entityCount;
	int tileEntityCount;
	int chunksLoaded;
	public OmegaLog()
	{
		tps = Omega.getInstance().getTimer().getAverageTPS();
		
		// Counts add up across every loaded world; tile entities are summed chunk by chunk.
		for(World world : Bukkit.getWorlds())
		{
			entityCount += world.getEntities().size();
			chunksLoaded += world.getLoadedChunks().length;
			for(Chunk chunk : world.getLoadedChunks())
			{
				tileEntityCount += chunk.getTileEntities().length;
			}
		}
	}
	
	public void save()
	{
		File file = new File(Omega.getInstance().getDataFolder() + "/logs/");
		file.mkdirs();
		file = new File(Omega.getInstance().getDataFolder() + "/logs/" + dateFormat.format(date) + ".txt");
		// The file is opened in append mode, so two saves with the same timestamp, to the second,
		// write into one file.
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true)))
		{
			bw.append("Tps: " + getTps());
			bw.newLine();
			bw.append("EntitieCount: " + getEntityCount());
			bw.newLine();
			bw.append("TileEntitieCount: " + getTileEntityCount());
			bw.newLine();
			bw.append("OnlinePlayes: " + Omega.getInstance().getServer().getOnlinePlayers().length);
			bw.newLine();
			bw.append("Chunks Loaded: " + getChunksLoaded());
			bw.newLine();
			bw.append("Total Tasks: " + Bukkit.getScheduler().getActiveWorkers().size());
			bw.newLine();
			bw.append("Connection Throttle: " + Bukkit.getConnectionThrottle());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public double getTps() 
	{
		return tps;
	}
	
	public int getEntityCount()
	{
		return entityCount;
	}
	
	public int getTileEntityCount()
	{
		return tileEntityCount;
	}
	
	public int getChunksLoaded()
	{
		return chunksLoaded;
	}
}
