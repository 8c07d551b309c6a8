package shop.ultracore.core.configs;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file with one "path: value" entry per path, and defaults for the paths it lacks.
 */
public class Config
{
	private File file;
	private Map<String, Object> defaults;
	private Map<String, Object> values;
	
	public Config(File file)
	{
		this.file = file;
		defaults = new LinkedHashMap<String, Object>();
		values = new LinkedHashMap<String, Object>();
	}
	
	public void addDefault(String path, String value)
	{
		defaults.put(path, value);
	}
	
	/**
	 * Creates the folders, writes the file with every default it lacks while keeping the values
	 * already in it, and loads it.
	 */
	public void generateConfigs()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Yaml yaml = new Yaml(options);
		
		try {
			file.getParentFile().mkdirs();
			Map<String, Object> loaded = null;
			if(file.exists())
			{
				try(Reader reader = Files.newBufferedReader(file.toPath()))
				{
					loaded = yaml.load(reader);
				}
			}
			values = loaded != null ? loaded : new LinkedHashMap<String, Object>();
			defaults.forEach(values::putIfAbsent);
			
			try(Writer writer = Files.newBufferedWriter(file.toPath()))
			{
				yaml.dump(values, writer);
			}
		} catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
	
	/**
	 * Returns the loaded value, else the default.
	 */
	public String getString(String path)
	{
		return Objects.toString(values.getOrDefault(path, defaults.get(path)), null);
	}
}
