// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent
{
	private final String message;
	
	public AsyncPlayerChatEvent(Player who, String message)
	{
		super(who);
		this.message = message;
	}
	
	public String getMessage()
	{
		return message;
	}
}
