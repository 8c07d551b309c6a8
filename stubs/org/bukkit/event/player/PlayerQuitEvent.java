// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent
{
	public PlayerQuitEvent(Player who)
	{
		super(who);
	}
}
