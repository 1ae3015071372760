// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Entity entity, double damage) {
		super(entity, damage);
	}
}
