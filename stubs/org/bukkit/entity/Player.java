// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.entity;

import java.util.UUID;

/**
 * A player of the server; the server creates it when the player connects.
 */
public class Player implements Entity
{
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	
	public Player(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public UUID getUniqueId()
	{
		return uniqueId;
	}
}
