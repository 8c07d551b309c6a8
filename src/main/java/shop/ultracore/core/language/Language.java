/*
 * Wraps one named language whose strings live in a config that ConfigsManager registers under
 * languages.yml. Defaults go in through addDefault and are written by generateConfig, and
 * getString reads from that config.
 */
package shop.ultracore.core.language;

import shop.ultracore.core.configs.Config;
import shop.ultracore.core.configs.ConfigsManager;

public class Language
{
	private String name;
	private Config config;
	
	public Language(ConfigsManager configsManager, String name)
	{
		this.name = name;
		
		config = configsManager.registerConfig("languages.yml", name);
	}
	
	public void addDefault(String path, String value)
	{
		config.addDefault(path, value);
	}

	public void generateConfig()
	{
		config.generateConfigs();
	}
	
	public String getName()
	{
		return name;
	}
	
	public Config getLanguageConfig()
	{
		return config;
	}
	
	public String getString(String path)
	{
		return config.getString(path);
	}
}
