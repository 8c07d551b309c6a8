/*
 * Base class for listeners that EventsManager calls, with one method per relayed event type, each
 * given the Bukkit event and the affected CorePlayer. Every method is an empty default, so a
 * subclass overrides only the events it needs and inherits no-ops for the rest.
 */
package shop.ultracore.core.events;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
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

import shop.ultracore.core.entities.player.CorePlayer;

public abstract class PlayerEvents
{
	public void onPlayerJoin(PlayerJoinEvent event, CorePlayer player) {};
	public void onPlayerLeft(PlayerQuitEvent event, CorePlayer player) {};
	/**
	 * For one damage event, either this or onPlayerDamagedByPlayer is called, never both; entity
	 * is the direct damager.
	 */
	public void onPlayerDamagedByEntity(EntityDamageByEntityEvent event, CorePlayer player, Entity entity) {};
	public void onPlayerDamagedByPlayer(EntityDamageByEntityEvent event, CorePlayer player, CorePlayer damager) {};
	public void onPlayerDeath(PlayerDeathEvent event, CorePlayer player) {};
	/**
	 * item is the Item entity lying in the world, not an ItemStack.
	 */
	public void onItemPickup(PlayerPickupItemEvent event, CorePlayer player, Item item) {};
	public void onItemDrop(PlayerDropItemEvent event, CorePlayer player, Item item) {};
	public void onPlayerInteract(PlayerInteractEvent event, CorePlayer player, Action action) {};
	public void onPlayerMove(PlayerMoveEvent event, CorePlayer player) {};
	public void onPlayerChat(AsyncPlayerChatEvent event, CorePlayer player) {};
}
