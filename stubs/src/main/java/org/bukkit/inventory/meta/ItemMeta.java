// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
	ItemMeta clone();
}
