/*
 * Starts one named and one unnamed repeating task and waits until each has run twice. It then
 * cancels both, by name and by the returned id, and checks that neither count grows afterwards.
 */
package shop.ultracore.core.schedulers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import shop.ultracore.core.Main;

class SchedulerManagerTest
{
	@Test
	void namedAndUnnamedTasksRepeatUntilCancelled() throws InterruptedException
	{
		Main main = new Main();
		Bukkit.getPluginManager().enablePlugin(main);
		AtomicInteger named = new AtomicInteger();
		AtomicInteger unnamed = new AtomicInteger();
		main.schedulerManager.createAsyncRepeatingScheduler("count", named::incrementAndGet, 0, 1);
		int taskID = main.schedulerManager.createAsyncRepeatingScheduler(unnamed::incrementAndGet, 0, 1);
		// Polls at most 100 times at 50 ms, about 5 s, and stops as soon as both counters reach 2.
		for(int i=0; i<100 && (named.get() < 2 || unnamed.get() < 2); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(named.get() >= 2 && unnamed.get() >= 2);
		
		main.schedulerManager.cancelScheduler("count");
		main.schedulerManager.cancelScheduler(taskID);
		// A run already under way may still finish.
		Thread.sleep(100);
		int namedRuns = named.get();
		int unnamedRuns = unnamed.get();
		// Any further run within these 300 ms would change a counter and fail the next two
		// assertions.
		Thread.sleep(300);
		assertEquals(namedRuns, named.get());
		assertEquals(unnamedRuns, unnamed.get());
		Bukkit.getPluginManager().disablePlugin(main);
	}
}
