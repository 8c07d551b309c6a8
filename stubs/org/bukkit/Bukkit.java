// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	
	public static PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public static BukkitScheduler getScheduler()
	{
		return scheduler;
	}
}
