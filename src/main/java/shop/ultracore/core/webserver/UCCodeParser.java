package shop.ultracore.core.webserver;

import it.ultracore.utilities.Files;
import it.ultracore.utilities.Strings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.util.List;

import shop.ultracore.core.Main;
import shop.ultracore.core.website.Website;

/**
 * Parses the UC++ code in the webpages.
 */
public class UCCodeParser
{	
	/**
	 * Parses the UC content.
	 * @param webServer The WebServer object.
	 * @param connection The WebServer connection.
	 * @param file The file to parse.
	 * @param requestedFile The requested file.
	 * @return The parsed UC code.
	 * @throws FileNotFoundException Thrown if the file is not found.
	 * @throws MalformedURLException Thrown if an api.call URL is malformed.
	 * @throws IOException Thrown on read or request errors.
	 */
	public String parseFile(WebServer webServer, Socket connection, File file, String requestedFile) throws FileNotFoundException, MalformedURLException, IOException
	{
		String parsed = "";
						
		// The whole file is read up front. lineNumber is zero-based; error messages count lines
		// from 1, as an editor does.
		List<String> fileLines = Files.read(file);
		System.out.println("Parsing file: " + file.getName());
		UCLineManager lineManager = new UCLineManager();
		System.out.println("Lines: " + fileLines.size());
		
		for(int lineNumber=0; lineNumber<fileLines.size(); lineNumber++)
		{
			// Splits on spaces not preceded by a comma, so "api.call(u, GET, true);" stays one
			// token.
			String[] lineArray = fileLines.get(lineNumber).split(" (?<!, )");
			
			// Add line location on line manager.
			UCLine line = lineManager.addLine(new UCLine(lineNumber, fileLines.get(lineNumber)));
			
			for(int cursor=0; cursor<lineArray.length; cursor++)
			{
				// Read cursor text.
				String cursorText = lineArray[cursor];
				
				switch(cursorText)
				{
					case "<uc>":
						// The tag line's content is cleared and left as a single empty token, so
						// the line outputs nothing. The open state carries on to later lines
						// through UCLineManager.addLine.
						line.setOpen(true);
						line.setContent("");
						break;
					case "</uc>":
						// The closing line is also emptied, and because it is now closed it gets
						// no "<br>".
						line.setContent("");
						line.setOpen(false);
						break;
				}
				
				// Start supported methods.
				if(line.isOpen())
				{
					// Replace UC++ method calls with their values.
					switch(cursorText)
					{
						case "getFileName();":
							// setCursor overwrites this token only with the value.
							line.setCursor(cursor, file.getName());
							break;
						case "getRequestedFileName();":
							// Only the requested name is HTML-escaped before insertion; the other
							// values are inserted as they are.
							line.setCursor(cursor, escapeHtml(requestedFile));
							break;
						case "getAddress();":
							line.setCursor(cursor, Strings.removeFirstChar(connection.getInetAddress().toString()));
							break;
						case "getPort();":
							line.setCursor(cursor, Integer.toString(connection.getPort()));
							break;
						case "getVersion();":
							line.setCursor(cursor, Main.getPlugin(Main.class).getDescription().getVersion());
							break;
					}
					
					// Die and more methods.
					if(cursorText.startsWith("die("))
					{
						// Parse the die method (with message).
						if(cursorText.endsWith(");"))
						{
							// "die();" ends with no message. For "die(Bye);" the substring from 4
							// to length-2 is "Bye". Either way, the rest of the file is dropped
							// and the output so far is returned.
							if(cursorText.length() == "die();".length())
							{
								// End execution without any message.
							} else {
								
								// End execution with message passed as argument.
								parsed += cursorText.substring("die(".length(), cursorText.length() - 2);
							}
						} else {
							// If ');' is missing.
							parsed += "Error on line " + (lineNumber + 1) + ". '" + ");" + "' missing.";
						}
						
						// End execution of UC++.
						return parsed;
					} else
					if(cursorText.startsWith("api.call("))
					{
						if(cursorText.endsWith(");"))
						{
							// The call token is blanked first, so with echo false the call leaves
							// no text behind.
							line.setCursor(cursor, "");
							
							// Arguments split on ", " when no space comes before it: "u, POST,
							// false, b" gives url, method, echo and an optional body. Fewer than
							// three values throws ArrayIndexOutOfBoundsException.
							String[] values = cursorText.substring("api.call(".length(), cursorText.length() - 2).split("(?<! ), ");
							
							String url = values[0];
							String method = values[1];
							// parseBoolean ignores case, and any value other than "true" means no
							// echo.
							boolean echo = Boolean.parseBoolean(values[2]);
							String sendString = "";
							if(values.length >= 4)
							{
								sendString = values[3];
							}
							
							String response = Website.sendRequest(url, method, sendString);
							
							if(echo)
							{
								line.setCursor(cursor, response);
							}
						} else {
							
							// If ');' is missing.
							parsed += "Error on line " + (lineNumber + 1) + ". '" + ");" + "' missing.";
							// A malformed call stops parsing and returns only the lines already
							// processed plus the error.
							return parsed;
						}
					} else
					if(cursorText.startsWith("plugin.execute("))
					{
						if(cursorText.endsWith(");"))
						{
							line.setCursor(cursor, "");
							
							// Expects an action and an echo flag, e.g. "reload, true" gives
							// ["reload", "true"].
							String[] values = cursorText.substring("plugin.execute(".length(), cursorText.length() - 2).split("(?<! ), ");
							
							String action = values[0];
							boolean echo = Boolean.parseBoolean(values[1]);
							
							// The result comes from WebServer.execute, which subclasses override.
							String response = webServer.execute(action);
							
							if(echo)
							{
								line.setCursor(cursor, response);
							}
						} else {
							// If ');' is missing.
							parsed += "Error on line " + (lineNumber + 1) + ". '" + ");" + "' missing.";
							return parsed;
						}
					}
				}
			}
			
			// Open lines with content end in "<br>\r\n"; empty open lines and lines outside uc
			// blocks end in "\r\n" only.
			String separator = "";
			
			// Line break after UC++ code.
			if(line.isOpen())
			{
				// If line is empty don't put line break.
				if(!line.getContent().equals(""))
				{
					separator += "<br>";
				}
			}
			
			separator += "\r\n";
			
			parsed += line.getContent() + separator;
		}
		
		return parsed;
	}
	
	/**
	 * Encodes plain text for inclusion in HTML.
	 * @param text The text to encode.
	 * @return The encoded text.
	 */
	private static String escapeHtml(String text)
	{
		// null passes through unchanged. Otherwise the five HTML-special characters become
		// entities, e.g. "a<b" gives "a&lt;b".
		if(text == null) return null;
		
		StringBuilder builder = new StringBuilder(text.length());
		for(int i=0; i<text.length(); i++)
		{
			char c = text.charAt(i);
			switch(c)
			{
				case '&': builder.append("&amp;"); break;
				case '<': builder.append("&lt;"); break;
				case '>': builder.append("&gt;"); break;
				case '"': builder.append("&quot;"); break;
				case '\'': builder.append("&#39;"); break;
				default: builder.append(c);
			}
		}
		return builder.toString();
	}
}
