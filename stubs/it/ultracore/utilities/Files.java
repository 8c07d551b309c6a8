// Small replacement for the maker's utilities library, which no registry serves; it ships in the plugin jar.
package it.ultracore.utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

public class Files
{
	/**
	 * Returns the file's lines.
	 * @throws FileNotFoundException Thrown if the file is missing.
	 */
	public static List<String> read(File file) throws IOException
	{
		try(BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			return reader.lines().collect(Collectors.toList());
		}
	}
}
