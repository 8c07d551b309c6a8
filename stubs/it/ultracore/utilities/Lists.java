// Small replacement for the maker's utilities library, which no registry serves; it ships in the plugin jar.
package it.ultracore.utilities;

public class Lists
{
	/**
	 * Joins the strings with single spaces.
	 */
	public static String stringArrayToString(String[] strings)
	{
		return String.join(" ", strings);
	}
}
