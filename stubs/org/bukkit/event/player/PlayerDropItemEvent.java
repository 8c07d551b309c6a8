// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent
{
	private final Item drop;
	
	public PlayerDropItemEvent(Player who, Item drop)
	{
		super(who);
		this.drop = drop;
	}
	
	public Item getItemDrop()
	{
		return drop;
	}
}
