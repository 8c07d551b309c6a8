// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event
{
	private final Entity damager;
	private final Entity damagee;
	
	public EntityDamageByEntityEvent(Entity damager, Entity damagee)
	{
		this.damager = damager;
		this.damagee = damagee;
	}
	
	public Entity getDamager()
	{
		return damager;
	}
	
	public Entity getEntity()
	{
		return damagee;
	}
}
