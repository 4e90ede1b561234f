/*
 * Stand-in for the game's ranking server and the publisher's app catalogue, on this machine.
 * /ranking?Id=<id>&Score=<n>&Uname=<name> keeps the best score of each id with its latest name (a
 * score of 0 or less keeps nothing) and answers with the list, best first. /bantrungapp.xml is the
 * catalogue from catalogue.xml beside this file, and /iconN.png its icons. Replies carry no white
 * space between elements, as the app's XML readers want.
 * Run: java -cp target/classes standin.StandInServer [port], port 80 by default.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer
{
	static final File DATA = new File("stubs/standin");

	static class Record
	{
		String name;
		int score;
	}

	private final Map records = new LinkedHashMap();

	public static HttpServer start(int port) throws IOException
	{
		final StandInServer state = new StandInServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ranking", exchange -> reply(exchange, 200, "text/xml", state.rank(exchange.getRequestURI().getRawQuery())));
		server.createContext("/", StandInServer::serveFile);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("Stand-in server on 127.0.0.1:" + port);
	}

	synchronized byte[] rank(String query)
	{
		Map params = new HashMap();
		if (query != null)
		{
			for (String pair : query.split("&"))
			{
				int equals = pair.indexOf('=');
				if (equals > 0)
					params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		int score = 0;
		try
		{
			score = Integer.parseInt((String) params.getOrDefault("Score", "0"));
		}
		catch (NumberFormatException ex)
		{
		}
		String id = (String) params.get("Id");
		if (id != null && score > 0)
		{
			Record record = (Record) records.computeIfAbsent(id, key -> new Record());
			record.score = Math.max(record.score, score);
			record.name = (String) params.getOrDefault("Uname", "");
		}
		ArrayList list = new ArrayList(records.values());
		list.sort((first, second) -> ((Record) second).score - ((Record) first).score);
		StringBuilder xml = new StringBuilder("<ranking>");
		for (Object item : list)
		{
			Record record = (Record) item;
			// A blank name is sent as a space, so the reader still takes it as a value
			xml.append("<record><UNAME>").append(escape(record.name.isEmpty() ? " " : record.name))
				.append("</UNAME><SCORE>").append(record.score).append("</SCORE></record>");
		}
		return xml.append("</ranking>").toString().getBytes(StandardCharsets.UTF_8);
	}

	static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void serveFile(HttpExchange exchange) throws IOException
	{
		String name = exchange.getRequestURI().getPath().substring(1);
		if (name.equals("bantrungapp.xml"))
		{
			String xml = new String(Files.readAllBytes(new File(DATA, "catalogue.xml").toPath()), StandardCharsets.UTF_8);
			reply(exchange, 200, "text/xml", xml.trim().replaceAll(">\\s+<", "><").getBytes(StandardCharsets.UTF_8));
		}
		else if (name.matches("icon\\d+\\.png") && new File(DATA, name).isFile())
			reply(exchange, 200, "image/png", Files.readAllBytes(new File(DATA, name).toPath()));
		else
			reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
