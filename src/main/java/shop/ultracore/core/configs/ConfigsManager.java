package shop.ultracore.core.configs;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class ConfigsManager
{
	private JavaPlugin plugin;
	
	public ConfigsManager(JavaPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Returns a Config for the file fileName in the folder folder of the plugin's data folder.
	 */
	public Config registerConfig(String fileName, String folder)
	{
		return new Config(new File(new File(plugin.getDataFolder(), folder), fileName));
	}
}
