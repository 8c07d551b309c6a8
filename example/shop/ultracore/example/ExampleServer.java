/*
 * Runs the plugin outside a server. It enables Main, registers a PlayerEvents listener that prints
 * each join, chat and quit, fires those three events for one player, then disables the plugin.
 * Registration has to follow enablePlugin, because the managers are only created in onEnable.
 */
package shop.ultracore.example;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import shop.ultracore.core.Main;
import shop.ultracore.core.entities.player.CorePlayer;
import shop.ultracore.core.events.PlayerEvents;

/**
 * Example that does the server's part: enables the plugin, has a player (named by the first
 * argument) join, chat and quit, and disables the plugin.
 */
public class ExampleServer
{
	public static void main(String[] args)
	{
		Main main = new Main();
		Bukkit.getPluginManager().enablePlugin(main);
		
		main.eventsManager.registerEvent(new PlayerEvents()
		{
			@Override
			public void onPlayerJoin(PlayerJoinEvent event, CorePlayer player)
			{
				System.out.println("onPlayerJoin: " + player.getPlayer().getName());
			}
			
			@Override
			public void onPlayerChat(AsyncPlayerChatEvent event, CorePlayer player)
			{
				System.out.println("onPlayerChat: " + player.getPlayer().getName() + ": " + event.getMessage());
			}
			
			@Override
			public void onPlayerLeft(PlayerQuitEvent event, CorePlayer player)
			{
				System.out.println("onPlayerLeft: " + player.getPlayer().getName());
			}
		});
		
		// args[0] is required: with no argument this line throws ArrayIndexOutOfBoundsException.
		// The same Player object is passed to all three events, so they share one unique id.
		Player player = new Player(args[0]);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		Bukkit.getPluginManager().callEvent(new AsyncPlayerChatEvent(player, "Hello!"));
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
		
		Bukkit.getPluginManager().disablePlugin(main);
	}
}
