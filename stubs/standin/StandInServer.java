/*
 * Stand-in for the servers the game talks to, which can't be had here: the image server
 * (cdn.example), the maker's more games list and ad settings (puzzles.example) and Twitter's API.
 * One HTTP server on 127.0.0.1; the JVM's proxy setting (http.proxyHost/http.proxyPort) points
 * the game's hosts at it, and twitter4j's own settings point Twitter's addresses at it. It serves
 * the files under stubs/www/<host>/<path>; a test may set another reply for an address.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer implements HttpHandler {
	private static final File WWW = new File(System.getProperty("standin.www", "stubs/www"));
	private static final Map<String, Reply> replies = new ConcurrentHashMap<String, Reply>();
	private static HttpServer server;

	private static class Reply {
		final int status;
		final byte[] body;

		Reply(int status, byte[] body) {
			this.status = status;
			this.body = body;
		}
	}

	/** Starts the server once and points the proxy settings at it; returns its port. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new StandInServer());
			server.start();
			String port = String.valueOf(server.getAddress().getPort());
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
			String base = "http://127.0.0.1:" + port + "/";
			System.setProperty("twitter4j.restBaseURL", base + "1.1/");
			System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
			System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
			System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
			System.setProperty("twitter4j.oauth.authenticationURL", base + "oauth/authenticate");
		}
		return server.getAddress().getPort();
	}

	/** Replies to the address (host and path, e.g. "puzzles.example/moregames.json") with this. */
	public static void reply(String address, int status, String body) {
		replies.put(address, new Reply(status, body.getBytes(StandardCharsets.UTF_8)));
	}

	/** Back to serving the files. */
	public static void reset() {
		replies.clear();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost()
				: exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
		if (TwitterStandIn.serves(host, uri.getPath())) {
			TwitterStandIn.handle(exchange);
			return;
		}
		String address = host + uri.getPath();
		Reply reply = replies.get(address);
		if (reply == null) {
			File file = new File(WWW, address);
			reply = file.isFile() ? new Reply(200, Files.readAllBytes(file.toPath()))
					: new Reply(404, ("Not found: " + address).getBytes(StandardCharsets.UTF_8));
		}
		exchange.sendResponseHeaders(reply.status, reply.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply.body);
		out.close();
	}
}
