// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	/** A server tick. */
	private static final long TICK_MILLIS = 50;
	
	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, runnable ->
	{
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	});
	private final Map<Integer, ScheduledFuture<?>> tasks = new ConcurrentHashMap<Integer, ScheduledFuture<?>>();
	private final AtomicInteger nextTaskId = new AtomicInteger(1);
	
	/**
	 * Runs the task off the calling thread, first after delay ticks, then every period ticks.
	 * @return The new task's id.
	 */
	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		int taskId = nextTaskId.getAndIncrement();
		tasks.put(taskId, executor.scheduleAtFixedRate(task, delay * TICK_MILLIS, period * TICK_MILLIS, TimeUnit.MILLISECONDS));
		return taskId;
	}
	
	public void cancelTask(int taskId)
	{
		ScheduledFuture<?> task = tasks.remove(taskId);
		if(task != null) task.cancel(false);
	}
}
