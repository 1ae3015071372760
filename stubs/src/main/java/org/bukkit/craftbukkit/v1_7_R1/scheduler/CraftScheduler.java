// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.craftbukkit.v1_7_R1.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scheduler.BukkitWorker;

/**
 * Tasks run only when tick() is called, on the caller's thread, whereas Bukkit's server advances
 * its scheduler by itself every game tick.
 */
public class CraftScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private int ids;
	private long tick;
	private Task running;

	private class Task implements BukkitTask, Comparable<Task> {
		final int id = ++ids;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long due;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			due = tick + Math.max(1, delay);
		}

		public int getTaskId() {
			return id;
		}

		public void cancel() {
			cancelTask(id);
		}

		public int compareTo(Task o) {
			return due != o.due ? Long.compare(due, o.due) : Integer.compare(id, o.id);
		}
	}

	private Task add(Task task) {
		tasks.add(task);
		return task;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(new Task(plugin, task, delay, Math.max(1, period))).id;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(new Task(plugin, task, delay, 0));
	}

	public void cancelTask(int id) {
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.id == id) {
				tasks.remove(t);
			}
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.plugin == plugin) {
				tasks.remove(t);
			}
		}
	}

	public boolean isCurrentlyRunning(int id) {
		return running != null && running.id == id;
	}

	public List<BukkitWorker> getActiveWorkers() {
		return new ArrayList<BukkitWorker>();
	}

	/** One tick: runs the tasks due, in order of due tick, then of scheduling */
	public void tick() {
		tick++;
		List<Task> due = new ArrayList<Task>();
		for (Task t : tasks) {
			if (t.due <= tick) {
				due.add(t);
			}
		}
		Collections.sort(due);
		for (Task t : due) {
			if (!tasks.contains(t)) {
				continue;
			}
			if (t.period > 0) {
				t.due = tick + t.period;
			} else {
				tasks.remove(t);
			}
			running = t;
			try {
				t.runnable.run();
			} catch (Throwable e) {
				System.out.println("Task #" + t.id + " for " + t.plugin.getName() + " generated an exception");
				e.printStackTrace();
			} finally {
				running = null;
			}
		}
	}
}
