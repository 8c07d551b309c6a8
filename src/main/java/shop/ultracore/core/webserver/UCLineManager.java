/*
 * Collects UCLines in order and gives each new line the open flag of the line before it.
 */
package shop.ultracore.core.webserver;

import java.util.ArrayList;
import java.util.List;

public class UCLineManager
{
	private List<UCLine> lines;
	
	public UCLineManager()
	{
		lines = new ArrayList<UCLine>();
	}
	
	public UCLine addLine(UCLine line) throws ArrayIndexOutOfBoundsException
	{
		boolean open = false;
		if(openAt(line.getLine() - 1)) open = true;
		
		line.setOpen(open);
		
		lines.add(line);
		
		// Reads back by line number, which returns the added line only when lines are added in
		// order starting from 0.
		return getLine(line.getLine());
	}
	
	public UCLine getLine(int number) throws ArrayIndexOutOfBoundsException
	{
		if(number < 0 || lines.size() <= number) throw new ArrayIndexOutOfBoundsException();
		return lines.get(number);
	}
	
	public List<UCLine> getLines()
	{
		return lines;
	}
	
	public boolean openAt(int number)
	{
		try {
			return getLine(number).isOpen();
		} catch(ArrayIndexOutOfBoundsException e)
		{
			return false;
		}
	}
}
