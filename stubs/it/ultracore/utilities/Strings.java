// Small replacement for the maker's utilities library, which no registry serves; it ships in the plugin jar.
package it.ultracore.utilities;

public class Strings
{
	public static String removeFirstChar(String text)
	{
		return text.substring(1);
	}
}
