// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.scheduler;

/** A thread running an asynchronous task; the stand-in has none */
public interface BukkitWorker {
}
