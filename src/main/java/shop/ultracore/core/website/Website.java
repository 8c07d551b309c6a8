package shop.ultracore.core.website;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Website
{
	/**
	 * Sends an HTTP request.
	 * @param url The URL to request.
	 * @param method The request method, such as GET or POST.
	 * @param body The request body; an empty body is not sent.
	 * @return The response body.
	 * @throws MalformedURLException Thrown if the URL is malformed.
	 * @throws IOException Thrown on connection errors.
	 */
	public static String sendRequest(String url, String method, String body) throws MalformedURLException, IOException
	{
		HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
		connection.setRequestMethod(method);
		
		if(!body.isEmpty())
		{
			connection.setDoOutput(true);
			try(OutputStream out = connection.getOutputStream())
			{
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		
		try(InputStream in = connection.getInputStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
