/*
 * Starts Bukkit async repeating tasks. For the named variant, it also stores each task ID under
 * its name so the task can later be cancelled by that name.
 */
package shop.ultracore.core.schedulers;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class SchedulerManager
{
	/**
	 * Static, so the plugin passed to the most recent constructor is used by every instance.
	 */
	private static Plugin plugin;
	private HashMap<String, Integer> schedulers;
	
	public SchedulerManager(Plugin plugin)
	{
		schedulers = new HashMap<String, Integer>();
		
		SchedulerManager.plugin = plugin;
	}
	
	public int createAsyncRepeatingScheduler(String name, Runnable runnable, long ticksBeforeStart, long ticksDelay)
	{
		int taskID = Bukkit.getScheduler().scheduleAsyncRepeatingTask(plugin, runnable, ticksBeforeStart, ticksDelay);
		// A reused name overwrites the stored ID, after which the earlier task can only be
		// cancelled through the ID this method returned.
		schedulers.put(name, taskID);
		return taskID;
	}
	
	public int createAsyncRepeatingScheduler(Runnable runnable, long ticksBeforeStart, long ticksDelay)
	{
		return Bukkit.getScheduler().scheduleAsyncRepeatingTask(plugin, runnable, ticksBeforeStart, ticksDelay);
	}
	
	public void cancelScheduler(String name)
	{
		// A name that was never registered has no task to cancel.
		Integer taskID = schedulers.get(name);
		if(taskID != null) Bukkit.getScheduler().cancelTask(taskID);
	}
	
	public void cancelScheduler(int taskID)
	{
		Bukkit.getScheduler().cancelTask(taskID);
	}
}
