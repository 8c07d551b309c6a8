/*
 * Checks how EventsManager turns server events into PlayerEvents hooks. One anonymous listener,
 * registered once in enable, appends each hook call to the static calls list. clear empties that
 * list before each test, so a test's assertion sees only the calls its own events caused. Both
 * tests fire events through the shared PluginManager and look players up in main.playerManager.
 */
package shop.ultracore.core.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import shop.ultracore.core.Main;
import shop.ultracore.core.entities.player.CorePlayer;

class EventsManagerTest
{
	private static Main main;
	/**
	 * Each entry is the hook name followed by its arguments. CorePlayer has no equals, so the
	 * assertions match the very objects the hooks received.
	 */
	private static List<List<Object>> calls = new ArrayList<List<Object>>();
	
	@BeforeAll
	static void enable()
	{
		main = new Main();
		Bukkit.getPluginManager().enablePlugin(main);
		main.eventsManager.registerEvent(new PlayerEvents()
		{
			@Override
			public void onPlayerJoin(PlayerJoinEvent event, CorePlayer player)
			{
				calls.add(Arrays.asList("join", player));
			}
			
			@Override
			public void onPlayerLeft(PlayerQuitEvent event, CorePlayer player)
			{
				calls.add(Arrays.asList("quit", player));
			}
			
			@Override
			public void onPlayerDamagedByEntity(EntityDamageByEntityEvent event, CorePlayer player, Entity entity)
			{
				calls.add(Arrays.asList("byEntity", player, entity));
			}
			
			@Override
			public void onPlayerDamagedByPlayer(EntityDamageByEntityEvent event, CorePlayer player, CorePlayer damager)
			{
				calls.add(Arrays.asList("byPlayer", player, damager));
			}
		});
	}
	
	@AfterAll
	static void disable()
	{
		Bukkit.getPluginManager().disablePlugin(main);
	}
	
	@BeforeEach
	void clear()
	{
		calls.clear();
	}
	
	@Test
	void joinAndQuitHandTheListenerThePlayersCorePlayer()
	{
		Player steve = new Player("Steve");
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(steve));
		CorePlayer corePlayer = main.playerManager.getCorePlayer(steve);
		assertSame(steve, corePlayer.getPlayer());
		
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(steve));
		// Quitting removes the player, so the lookup that worked after the join now gives null.
		assertNull(main.playerManager.getCorePlayer(steve));
		assertEquals(List.of(List.of("join", corePlayer), List.of("quit", corePlayer)), calls);
	}
	
	@Test
	void damageReachesOnlyTheHookOfItsDamagerAndOnlyForPlayers()
	{
		Player steve = new Player("Steve");
		Player alex = new Player("Alex");
		Entity zombie = new Entity() {};
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(steve));
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(alex));
		// Drops the two join entries, leaving only the damage calls to compare.
		calls.clear();
		
		Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(alex, steve));
		Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(zombie, steve));
		// Expected outcome: Alex hitting Steve gives one byPlayer call, and not also byEntity,
		// though Player implements Entity. The zombie hitting Steve gives byEntity. Steve hitting
		// the zombie gives nothing, since the damaged entity is not a player.
		Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(steve, zombie));
		
		CorePlayer coreSteve = main.playerManager.getCorePlayer(steve);
		assertEquals(List.of(List.of("byPlayer", coreSteve, main.playerManager.getCorePlayer(alex)), List.of("byEntity", coreSteve, zombie)), calls);
	}
}
