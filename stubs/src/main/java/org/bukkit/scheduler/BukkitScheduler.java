// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.scheduler;

import java.util.List;

import org.bukkit.plugin.Plugin;

/** Tasks run on the main thread, 20 ticks a second */
public interface BukkitScheduler {
	/** First after delay ticks (at least one), then every period ticks; returns the task's id */
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	void cancelTask(int id);

	void cancelTasks(Plugin plugin);

	/** Whether the task is the one running right now */
	boolean isCurrentlyRunning(int id);

	/** The threads running asynchronous tasks: there are none here */
	List<BukkitWorker> getActiveWorkers();
}
