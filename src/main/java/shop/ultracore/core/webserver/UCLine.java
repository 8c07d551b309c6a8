/*
 * Holds one page line as tokens plus an open flag. Text is split on spaces that do not directly
 * follow a comma, so "api.call(a, b, c); x" becomes ["api.call(a, b, c);", "x"], keeping an
 * argument list in one token.
 */
package shop.ultracore.core.webserver;

import it.ultracore.utilities.Lists;

public class UCLine
{
	/**
	 * Zero-based line index; UCLineManager uses it to find the previous line.
	 */
	private int line;
	private String[] content;
	private boolean open;
	
	public UCLine(int line, String content)
	{
		this.line = line;
		this.content = content.split(" (?<!, )");
	}
	
	public int getLine()
	{
		return line;
	}
	
	public String getContent()
	{
		return Lists.stringArrayToString(content);
	}
	
	public String[] getContentArray()
	{
		return content;
	}
	
	public String setContent(String[] content)
	{
		this.content = content;
		return Lists.stringArrayToString(this.content);
	}
	
	public String setContent(String content)
	{
		this.content = content.split(" (?<!, )");
		return Lists.stringArrayToString(this.content);
	}
	
	/**
	 * Replaces the token at cursor only. For example, ["a","b","c"] with cursor 1 and "x" gives
	 * ["a","x","c"]. Always returns null.
	 */
	public String setCursor(int cursor, String replace)
	{
		// A cursor outside 0..length-1 matches no index and leaves the array unchanged.
		for(int i=0; i<content.length; i++)
		{
			if(i == cursor) 
			{
				content[i] = replace;
			}
		}
		return null;
	}
	
	public boolean isOpen()
	{
		return open;
	}
	
	public void setOpen(boolean open)
	{
		this.open = open;
	}
}
