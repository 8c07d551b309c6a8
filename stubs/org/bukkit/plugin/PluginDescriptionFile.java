// Stand-in for the server's Bukkit API, which no registry here serves; the real server provides it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile
{
	private final String name;
	private final String version;
	
	public PluginDescriptionFile(InputStream stream)
	{
		Map<String, Object> map = new Yaml().load(stream);
		name = map.get("name").toString();
		version = map.get("version").toString();
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getVersion()
	{
		return version;
	}
}
