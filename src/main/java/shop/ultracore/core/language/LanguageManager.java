/*
 * Keeps the registered languages in a list and looks them up by exact, case-sensitive name with a
 * linear scan.
 */
package shop.ultracore.core.language;

import java.util.ArrayList;
import java.util.List;

import shop.ultracore.core.configs.ConfigsManager;

public class LanguageManager
{
	private ConfigsManager configsManager;
	private List<Language> languages;
	
	public LanguageManager(ConfigsManager configsManager)
	{
		this.configsManager = configsManager;
		languages = new ArrayList<Language>();
	}
	
	/**
	 * Registering the same name twice returns the first Language and creates no second config; for
	 * example, "en" twice gives one Language.
	 */
	public Language registerLanguage(String name)
	{
		if(languageExists(name)) return getLanguage(name);
		
		Language language = new Language(configsManager, name);
		
		languages.add(language);
		
		return language;
	}
	
	public List<Language> getLanguages()
	{
		return languages;
	}
	
	/**
	 * Returns null when no name matches, including when the name is null.
	 */
	public Language getLanguage(String name)
	{
		Language language = null;
		
		for(int i=0; i<languages.size(); i++)
		{
			Language lang = languages.get(i);
			if(lang.getName().equals(name)) 
			{
				language = lang;
				break;
			}
		}
		
		return language;
	}
	
	public boolean languageExists(String name)
	{
		if(getLanguage(name) != null) return true;
		return false;
	}
	
	/**
	 * An unregistered name makes getLanguage return null, so this call throws
	 * NullPointerException.
	 */
	public String getString(String name, String path)
	{
		return getLanguage(name).getString(path);
	}
}
