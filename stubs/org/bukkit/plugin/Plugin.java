// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.plugin;

public interface Plugin
{
	public void onEnable();
	public void onDisable();
}
