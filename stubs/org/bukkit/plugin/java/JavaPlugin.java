// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private static final Map<Class<?>, JavaPlugin> plugins = new ConcurrentHashMap<Class<?>, JavaPlugin>();
	
	private final PluginDescriptionFile description;
	
	/**
	 * Reads plugin.yml from the class path; getPlugin then returns this instance for its class.
	 */
	public JavaPlugin()
	{
		description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugins.put(getClass(), this);
	}
	
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz)
	{
		return clazz.cast(plugins.get(clazz));
	}
	
	public PluginDescriptionFile getDescription()
	{
		return description;
	}
	
	/**
	 * plugins/<name> under the working folder, as on a server.
	 */
	public File getDataFolder()
	{
		return new File("plugins", description.getName());
	}
	
	@Override
	public void onEnable()
	{}
	
	@Override
	public void onDisable()
	{}
}
