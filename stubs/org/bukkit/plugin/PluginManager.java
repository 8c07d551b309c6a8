// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	private record Handler(Listener listener, Method method, Plugin plugin) {}
	
	private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();
	
	/**
	 * Records the listener's @EventHandler methods, private ones included.
	 */
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for(Method method : listener.getClass().getDeclaredMethods())
		{
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
			{
				method.setAccessible(true);
				handlers.add(new Handler(listener, method, plugin));
			}
		}
	}
	
	/**
	 * Invokes, in registration order, each recorded method whose parameter type accepts the event.
	 */
	public void callEvent(Event event)
	{
		for(Handler handler : handlers)
		{
			if(handler.method().getParameterTypes()[0].isInstance(event))
			{
				try {
					handler.method().invoke(handler.listener(), event);
				} catch(ReflectiveOperationException e)
				{
					throw new RuntimeException("Could not pass " + event.getClass().getSimpleName(), e);
				}
			}
		}
	}
	
	public void enablePlugin(Plugin plugin)
	{
		plugin.onEnable();
	}
	
	/**
	 * Calls onDisable and drops the plugin's listeners.
	 */
	public void disablePlugin(Plugin plugin)
	{
		plugin.onDisable();
		handlers.removeIf(handler -> handler.plugin() == plugin);
	}
}
