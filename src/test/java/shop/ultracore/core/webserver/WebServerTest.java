/*
 * Runs one WebServer on a free local port over the www-test folder and talks to it with raw HTTP
 * over sockets. start writes the pages, launches startServer on its own thread and blocks on a
 * latch until onServerStart fires. The tests then compare response bodies, and stop shuts the
 * server down.
 */
package shop.ultracore.core.webserver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import shop.ultracore.core.Main;

class WebServerTest
{
	private static Main main;
	private static WebServer server;
	private static File webRoot = new File("www-test");
	private static int port;
	private static int clientPort;
	
	@BeforeAll
	static void start() throws Exception
	{
		main = new Main();
		Bukkit.getPluginManager().enablePlugin(main);
		// Binding port 0 lets the system pick a free port; the socket is closed so the server can
		// bind that number.
		try(ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		
		webRoot.mkdirs();
		write("page.html", "<p>Hello</p>\n");
		write("404.html", "Not found");
		write("501.html", "Not supported");
		write("index.uc", "<uc>\ngetFileName();\n</uc>");
		// A page exercising each call: text outside <uc> stays as written, and inside it api.call
		// targets this same server with POST.
		write("a&b.uc", "<p>getFileName(); stays</p>\n<uc>\nHello getFileName(); world\ngetRequestedFileName();\nport getPort();\n"
				+ "version getVersion();\nplugin.execute(greet, true);\napi.call(http://localhost:" + port + "/, POST, true, hello);\n"
				+ "die(Bye);\nnever shown\n</uc>");
		write("error.uc", "<uc> die(oops");
		
		CountDownLatch started = new CountDownLatch(1);
		server = new WebServer(port, webRoot, "404.html", "501.html", false)
		{
			@Override
			public void onServerStart()
			{
				started.countDown();
			}
			
			@Override
			public String execute(String action)
			{
				return "executed " + action;
			}
		};
		new Thread(server::startServer).start();
		started.await();
	}
	
	@AfterAll
	static void stop()
	{
		server.stopServer();
		Bukkit.getPluginManager().disablePlugin(main);
	}
	
	private static void write(String name, String content) throws IOException
	{
		Files.writeString(new File(webRoot, name).toPath(), content);
	}
	
	/**
	 * Sends a request over a new connection and returns the whole response.
	 */
	private static String request(String method, String path) throws IOException
	{
		try(Socket socket = new Socket("localhost", port))
		{
			// getPort() in a page is expected to print this client-side port, so each request
			// records it.
			clientPort = socket.getLocalPort();
			socket.getOutputStream().write((method + " " + path + " HTTP/1.1\r\n\r\n").getBytes(UTF_8));
			return new String(socket.getInputStream().readAllBytes(), UTF_8);
		}
	}
	
	private static String body(String response)
	{
		// The body starts after the first blank line; this assumes the server ends header lines
		// with a bare \n.
		return response.substring(response.indexOf("\n\n") + 2);
	}
	
	@Test
	void servesFilesFolderIndexesAndErrorPages() throws IOException
	{
		String page = request("GET", "/page.html");
		assertTrue(page.startsWith("HTTP/1.1 200 OK\n"));
		assertTrue(page.contains("\nContent-type: text/html\n"));
		assertEquals("<p>Hello</p>\n", body(page));
		assertEquals("\r\nindex.uc<br>\r\n\r\n", body(request("GET", "/")));
		assertEquals("Not found", body(request("GET", "/missing.html")));
		assertEquals("Not found", body(request("GET", "/missing.uc")));
		// A path climbing out of the web root with .. gets the 404 page, not the file.
		assertEquals("Not found", body(request("GET", "/../classes/plugin.yml")));
		assertEquals("Not supported", body(request("POST", "/page.html")));
	}
	
	@Test
	void parsesUCBlocks() throws IOException
	{
		String page = body(request("GET", "/a&b.uc"));
		// Trace: outside the block nothing is replaced, and each block line ends in <br>. The
		// requested name comes back HTML-escaped, and the POST to / returns the 501 page. die(Bye)
		// prints Bye and ends the page, so never shown is dropped.
		assertEquals("<p>getFileName(); stays</p>\r\n\r\nHello a&b.uc world<br>\r\n/a&amp;b.uc<br>\r\nport " + clientPort + "<br>\r\n"
				+ "version " + main.getDescription().getVersion() + "<br>\r\nexecuted greet<br>\r\nNot supported<br>\r\nBye", page);
	}
	
	@Test
	void reportsAMissingCallEndWithTheLineAsAnEditorCountsIt() throws IOException
	{
		assertEquals("Error on line 1. ');' missing.", body(request("GET", "/error.uc")));
	}
}
