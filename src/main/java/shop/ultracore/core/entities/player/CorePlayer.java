/*
 * Holds the Player it wraps; PlayerManager keeps one per joined player.
 */
package shop.ultracore.core.entities.player;

import org.bukkit.entity.Player;

public class CorePlayer
{
	private Player player;
	
	public CorePlayer(Player player)
	{
		this.player = player;
	}
	
	public Player getPlayer()
	{
		return player;
	}
}
