/*
 * Receives Bukkit player events and passes each one to every registered PlayerEvents object, along
 * with the CorePlayer that the plugin's playerManager maps to the event's player. The constructor
 * registers the instance with Bukkit, so handlers fire once it returns. PlayerEvents objects added
 * later through registerEvent take part from their next event. Join and quit go through
 * playerJoined and playerLeft, which return the CorePlayer, while every other handler looks it up
 * with getCorePlayer. Damage events are split by damager type into two separate callbacks.
 */
package shop.ultracore.core.events;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import shop.ultracore.core.Main;
import shop.ultracore.core.entities.player.CorePlayer;

public class EventsManager implements Listener
{
	/**
	 * Listeners in registration order; each handler calls them in this order, and adding the same
	 * object twice makes it run twice per event.
	 */
	private List<PlayerEvents> playerEventsListeners;
	private Main plugin;
	
	public EventsManager(JavaPlugin javaPlugin)
	{
		playerEventsListeners = new ArrayList<PlayerEvents>();
		// Taken from Main rather than from the constructor argument, so player lookups use Main's
		// playerManager even if javaPlugin is a different instance.
		plugin = Main.getPlugin(Main.class);
		
		Bukkit.getPluginManager().registerEvents(this, javaPlugin);
	}
	
	public void registerEvent(PlayerEvents playerEvents)
	{
		playerEventsListeners.add(playerEvents);
	}
	
	@EventHandler
	private void onPlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		CorePlayer corePlayer = plugin.playerManager.playerJoined(player);
		
		// size() is read on each pass, so a listener registered during dispatch is also called in
		// the same pass.
		for(int i=0; i<playerEventsListeners.size(); i++)
		{
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerJoin(event, corePlayer);
		}
	}
	
	@EventHandler
	private void onPlayerQuit(PlayerQuitEvent event)
	{
		Player player = event.getPlayer();
		CorePlayer corePlayer = plugin.playerManager.playerLeft(player);
		
		for(int i=0; i<playerEventsListeners.size(); i++)
		{
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerLeft(event, corePlayer);
		}
	}
	
	@EventHandler
	private void onPlayerDamagedByEntity(EntityDamageByEntityEvent event)
	{
		// Only damage to a player is relayed; an entity that is not a player returns here with no
		// callback.
		if(!(event.getEntity() instanceof Player))
		{
			return;
		}
		
		CorePlayer corePlayer = plugin.playerManager.getCorePlayer((Player)event.getEntity());
		
		// Each event reaches exactly one of the two callbacks: a player damager is converted to
		// its CorePlayer, and anything else, such as an arrow whose damager is the projectile
		// itself, is passed as the raw Entity.
		Entity damager = event.getDamager();
		
		// If player damaged by player.
		if(damager instanceof Player)
		{
			for(int i=0; i<playerEventsListeners.size(); i++)
			{
				PlayerEvents playerEvents = playerEventsListeners.get(i);
				playerEvents.onPlayerDamagedByPlayer(event, corePlayer, plugin.playerManager.getCorePlayer((Player)damager));
			}
		} else {
			for(int i=0; i<playerEventsListeners.size(); i++)
			{
				PlayerEvents playerEvents = playerEventsListeners.get(i);
				playerEvents.onPlayerDamagedByEntity(event, corePlayer, damager);
			}
		}
	}
	
	@EventHandler
	private void onPlayerDeath(PlayerDeathEvent event)
	{
		CorePlayer corePlayer = plugin.playerManager.getCorePlayer(event.getEntity());
		
		for(int i=0; i<playerEventsListeners.size(); i++)
		{
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerDeath(event, corePlayer);
		}
	}
	
	@EventHandler
	private void onItemPickup(PlayerPickupItemEvent event)
	{
		CorePlayer corePlayer = plugin.playerManager.getCorePlayer(event.getPlayer());
		
		for(int i=0; i<playerEventsListeners.size(); i++)
		{
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onItemPickup(event, corePlayer, event.getItem());
		}
	}
	
	@EventHandler
	private void onItemDrop(PlayerDropItemEvent event)
	{
		CorePlayer corePlayer = plugin.playerManager.getCorePlayer(event.getPlayer());
		
		for(int i=0; i<playerEventsListeners.size(); i++)
		{
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onItemDrop(event, corePlayer, event.getItemDrop());
		}
	}
	
	@EventHandler
	private void onPlayerInteract(PlayerInteractEvent event)
	{
		CorePlayer corePlayer = plugin.playerManager.getCorePlayer(event.getPlayer());
		// The action (a click type such as RIGHT_CLICK_BLOCK) is read once and handed to every
		// listener alongside the event.
		Action action = event.getAction();
		
		for(int i=0; i<playerEventsListeners.size(); i++)
		{
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerInteract(event, corePlayer, action);
		}
	}
	
	@EventHandler
	private void onPlayerMove(PlayerMoveEvent event)
	{
		CorePlayer corePlayer = plugin.playerManager.getCorePlayer(event.getPlayer());
		
		for(int i=0; i<playerEventsListeners.size(); i++)
		{
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerMove(event, corePlayer);
		}
	}
	
	@EventHandler
	private void onPlayerChat(AsyncPlayerChatEvent event)
	{
		// Bukkit may fire AsyncPlayerChatEvent on a thread other than the main server thread, so
		// this lookup and each listener's onPlayerChat run on that thread as well.
		CorePlayer corePlayer = plugin.playerManager.getCorePlayer(event.getPlayer());
		
		for(int i=0; i<playerEventsListeners.size(); i++)
		{
			PlayerEvents playerEvents = playerEventsListeners.get(i);
			playerEvents.onPlayerChat(event, corePlayer);
		}
	}
}
