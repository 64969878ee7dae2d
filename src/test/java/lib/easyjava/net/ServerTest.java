package lib.easyjava.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ServerTest {

	static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	/** Answers each message with "echo " and the message, and records the hooks' calls. */
	static class EchoServer extends Server<String, String> {
		final BlockingQueue<Connection<String, String>> opened = new LinkedBlockingQueue<Connection<String, String>>();
		final BlockingQueue<Connection<String, String>> closed = new LinkedBlockingQueue<Connection<String, String>>();

		EchoServer(int port) throws IOException {
			super(port, String.class);
		}

		@Override
		protected void newConnectionHandle(Connection<String, String> newConnection) {
			opened.add(newConnection);
		}

		@Override
		protected void closedConnectionHandle(Connection<String, String> conn) {
			closed.add(conn);
		}

		@Override
		protected void receiveHandle(String received, Connection<String, String> conn) {
			try {
				conn.send("echo " + received);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	interface Condition {
		boolean holds();
	}

	static void await(Condition condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
		}
	}

	static String receive(final Connection<String, String> connection) throws InterruptedException {
		await(() -> !connection.receiveWillBlock());
		return connection.receive();
	}

	static boolean free(int port) {
		try (ServerSocket socket = new ServerSocket(port, 50, LOOPBACK)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Test
	public void serverTalksToItsClientsUntilStopped() throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		final EchoServer server = new EchoServer(port);
		Thread thread = new Thread(server);
		thread.start();
		Connection<String, String> first = null, second = null;
		try {
			first = new Connection<String, String>(LOOPBACK.getHostAddress(), port, String.class);
			second = new Connection<String, String>(LOOPBACK.getHostAddress(), port, String.class);
			assertNotNull(server.opened.poll(5, TimeUnit.SECONDS));
			assertNotNull(server.opened.poll(5, TimeUnit.SECONDS));
			await(() -> server.getConnections().size() == 2);

			first.send("hi");
			assertEquals("echo hi", receive(first));
			server.broadcast("all");
			assertEquals("all", receive(first));
			assertEquals("all", receive(second));

			first.close();
			Connection<String, String> gone = server.closed.poll(5, TimeUnit.SECONDS);
			assertNotNull(gone);
			await(() -> server.getConnections().size() == 1);
			assertFalse(server.getConnections().contains(gone));

			server.stop();
			thread.join(5000);
			assertFalse(thread.isAlive());
			assertNull(receive(second));
			assertTrue(second.isClosed());
			final int serverPort = port;
			await(() -> free(serverPort));
			assertNull(server.closed.poll());
		} finally {
			server.stop();
			thread.join(5000);
			if (first != null) {
				first.close();
			}
			if (second != null) {
				second.close();
			}
		}
	}
}
