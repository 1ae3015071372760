// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.event;

public interface Listener {
}
