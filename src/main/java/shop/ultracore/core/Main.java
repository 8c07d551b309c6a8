/*
 * Bukkit enables the plugin, and its onEnable builds the five managers into public fields that
 * other classes read directly; until then each field is null.
 */
package shop.ultracore.core;

import org.bukkit.plugin.java.JavaPlugin;

import shop.ultracore.core.configs.ConfigsManager;
import shop.ultracore.core.entities.player.PlayerManager;
import shop.ultracore.core.events.EventsManager;
import shop.ultracore.core.language.LanguageManager;
import shop.ultracore.core.schedulers.SchedulerManager;

/**
 * The plugin's start. Other plugins reach the managers through Main.getPlugin(Main.class).
 */
public class Main extends JavaPlugin
{
	public ConfigsManager configsManager;
	public LanguageManager languageManager;
	public PlayerManager playerManager;
	public EventsManager eventsManager;
	public SchedulerManager schedulerManager;
	
	@Override
	public void onEnable()
	{
		configsManager = new ConfigsManager(this);
		// Created after configsManager because it is handed that manager; swapping these two lines
		// would pass it null.
		languageManager = new LanguageManager(configsManager);
		playerManager = new PlayerManager();
		eventsManager = new EventsManager(this);
		schedulerManager = new SchedulerManager(this);
	}
}
