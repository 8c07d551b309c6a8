package shop.ultracore.core.webserver;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

/**
 * startServer runs a blocking accept loop on the calling thread and handles each client on its own
 * thread. The hooks and execute are empty so subclasses can override them.
 */
public class WebServer
{	
	// Web server setup.
	private File webRoot;
	private String indexFile;
	private String fileNotFound;
	private String methodNotSupported;
	private int port;
	private boolean verbose;
	
	// Server loop.
	private boolean running = false;
	
	private Socket connection;
	private ServerSocket serverConnect;
	
	/**
	 * WebServer
	 * Provides a simple web server to use with Ultracore applications.
	 * 
	 * @param port
	 * @param webRoot
	 * @param fileNotFound
	 * @param methodNotSupported
	 * @param verbose
	 */
	public WebServer(int port, File webRoot, String fileNotFound, String methodNotSupported, boolean verbose)
	{				
		this.port = port;
		this.webRoot = webRoot;
		this.fileNotFound = fileNotFound;
		this.methodNotSupported = methodNotSupported;
		this.verbose = verbose;
	}
	
	/**
	 * Starts the web server.
	 * @return Returns if the server is running.
	 */
	public boolean startServer()
	{
		try {
            serverConnect = new ServerSocket(port);
            
            // Runs after the port is bound but before running is set, so isRunning is still false
            // inside onServerStart.
            onServerStart();
            
            running = true;
        
            // we listen until user halts server execution
            while (running) {
                // accept blocks until a client connects. Closing the socket from stopServer makes
                // it throw IOException, which leaves the loop through the catch and reports
                // through onError.
                WebServerCore webServerCore = new WebServerCore(serverConnect.accept(), this, webRoot, fileNotFound, methodNotSupported);
 
                onInfo(new WebServerInfo(port, "Connection opened (" + new Date() + ")."));
 
                // create dedicated thread to manage the client connection
                Thread thread = new Thread(webServerCore);
                thread.start();            
            }
            
            if(!serverConnect.isClosed())
            {
            	serverConnect.close();
            }
            
            if(connection != null && !connection.isClosed())
            {
            	connection.close();
            }
 
        } catch (IOException e) {
        	onError(new WebServerInfo(port, "There has been an error starting the server.", true, e));
        }
		
		return running;
	}
	
	/**
	 * Starts a web server.
	 * @param args Port, web root, not-found file, method-not-supported file and verbose.
	 */
	public static void main(String[] args)
	{
		new WebServer(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3], Boolean.parseBoolean(args[4])).startServer();
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	/**
	 * Stops the web server.
	 * @return Returns if the server is running.
	 */
	public boolean stopServer()
	{
		try {
        	// Closes the listening socket first, then the connection. running is cleared and
        	// onServerStop is called only if both closes succeed, because any exception skips the
        	// rest.
        	if(!serverConnect.isClosed())
            {
            	serverConnect.close();
            }
            
            if(connection != null && !connection.isClosed())
            {
            	connection.close();
            }
        	
        	running = false;
        	
        	onServerStop();
		} catch (Exception e)
		{
			
		}
		return running;
	}
	
	public void onServerStart()
	{}
	
	public void onServerStop()
	{}
	
	public void onInfo(WebServerInfo webServerInfo)
	{}
	
	public void onError(WebServerInfo webServerInfo)
	{}
	
	/**
	 * Execute plugin actions.
	 */
	public String execute(String action)
	{
		// Returns null by default; subclasses supply the actions that UC pages call through
		// plugin.execute.
		return null;
	}
	
	// Getters
	
	public boolean getVerbose()
	{
		return verbose;
	}
	
	public int getPort()
	{
		return port;
	}
	
	public File getWebRoot()
	{
		return webRoot;
	}
	
	public String getIndexFile()
	{
		return indexFile;
	}
	
	public String getFileNotFoundFile()
	{
		return fileNotFound;
	}
	
	public String getMethodNotSupportedFile()
	{
		return methodNotSupported;
	}
}
