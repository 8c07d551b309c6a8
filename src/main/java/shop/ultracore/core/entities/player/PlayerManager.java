package shop.ultracore.core.entities.player;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/**
 * Keeps a CorePlayer for each player online. Concurrent, since chat events arrive off the main
 * server thread.
 */
public class PlayerManager
{
	private Map<UUID, CorePlayer> players;
	
	public PlayerManager()
	{
		players = new ConcurrentHashMap<UUID, CorePlayer>();
	}
	
	public CorePlayer playerJoined(Player player)
	{
		CorePlayer corePlayer = new CorePlayer(player);
		players.put(player.getUniqueId(), corePlayer);
		return corePlayer;
	}
	
	public CorePlayer playerLeft(Player player)
	{
		return players.remove(player.getUniqueId());
	}
	
	/**
	 * Returns null for a player that has not joined.
	 */
	public CorePlayer getCorePlayer(Player player)
	{
		return players.get(player.getUniqueId());
	}
}
