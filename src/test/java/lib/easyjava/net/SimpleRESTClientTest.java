/*
 * Checks the REST client's four verbs against a JDK HttpServer on loopback. Its handler echoes the
 * method, request URI, Content-Type header and first body line, so each assertion shows what the
 * client put on the wire. A second test aims the client at a port just freed and expects an
 * IOException.
 */
package lib.easyjava.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class SimpleRESTClientTest {

	static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	@Test
	public void requestsCarryMethodPathTypeAndBody() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
		server.createContext("/", exchange -> {
			// readLine reads only the first line and gives null when there is no body, which is
			// where the "null" in the replies comes from.
			String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
			byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " " + body).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try {
			String base = LOOPBACK.getHostAddress() + ":" + server.getAddress().getPort() + "/api";
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("q", "a b&c");
			params.put("n", "1");
			// Parameters go into the query in insertion order, form-encoded: the space becomes +
			// and & becomes %26. The path gains a "/" before the query, and the returned text ends
			// each line with a newline.
			assertEquals("GET /api/?q=a+b%26c&n=1 null null\n", SimpleRESTClient.getFrom("http://" + base, params));

			SimpleRESTClient client = new SimpleRESTClient(base);
			assertEquals("GET /api/items null null\n", client.get("/items"));
			// A path with or without a leading slash resolves to the same URI.
			assertEquals("GET /api/items null null\n", client.get("items"));
			// With no path given, the request goes to the base path followed by "/".
			assertEquals("POST /api/ application/json {\"a\":1}\n", client.post("application/json", "{\"a\":1}"));
			assertEquals("PUT /api/ text/csv 1,2\n", SimpleRESTClient.putTo(base, "text/csv", "1,2"));
			assertEquals("DELETE /api/ null null\n", SimpleRESTClient.deleteAt(base));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void missingServerGivesIOException() throws IOException {
		int port;
		// The socket closes at the end of the try, so nothing listens on that port and connecting
		// fails.
		try (ServerSocket probe = new ServerSocket(0, 50, LOOPBACK)) {
			port = probe.getLocalPort();
		}
		final String url = LOOPBACK.getHostAddress() + ":" + port;
		assertThrows(IOException.class, () -> SimpleRESTClient.getFrom(url));
	}
}
