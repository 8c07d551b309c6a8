package shop.ultracore.core.webserver;

/**
 * A message from a WebServer, passed to its onInfo and onError hooks.
 */
public class WebServerInfo
{
	private int port;
	private String message;
	private boolean error;
	private Exception exception;
	
	public WebServerInfo(int port, String message)
	{
		this(port, message, false);
	}
	
	public WebServerInfo(int port, String message, boolean error)
	{
		this(port, message, error, null);
	}
	
	public WebServerInfo(int port, String message, boolean error, Exception exception)
	{
		this.port = port;
		this.message = message;
		this.error = error;
		this.exception = exception;
	}
	
	public int getPort()
	{
		return port;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public boolean isError()
	{
		return error;
	}
	
	/**
	 * @return The exception behind an error, or null.
	 */
	public Exception getException()
	{
		return exception;
	}
}
