/*
 * Drives the object-stream Server and Connection classes over loopback sockets. An EchoServer
 * subclass records each hook call in blocking queues, so the test thread can wait on them with
 * timeouts, and answers each message. The tests cover echoes and broadcast to two clients,
 * dropping a closed client, and shutdown. They also check that a silent client holds up no other,
 * that a message of the wrong class is refused before its readObject runs, and that messages sent
 * before an abrupt close still arrive. A last test checks that Connection sends an object's state
 * as it is at each send.
 */
package lib.easyjava.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ServerTest {

	static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	/** Answers each message with "echo " and the message, and records the hooks' calls. */
	static class EchoServer extends Server<String, String> {
		/**
		 * Blocking queues let hooks called on server threads hand events to the test thread, which
		 * polls them with a timeout.
		 */
		final BlockingQueue<Connection<String, String>> opened = new LinkedBlockingQueue<Connection<String, String>>();
		final BlockingQueue<Connection<String, String>> closed = new LinkedBlockingQueue<Connection<String, String>>();
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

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
			this.received.add(received);
			try {
				// The hook cannot throw a checked exception, so a failed send is wrapped.
				conn.send("echo " + received);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	interface Condition {
		boolean holds();
	}

	/**
	 * Polls every 10 ms and fails with "timed out" once 5 seconds have passed without the
	 * condition holding.
	 */
	static void await(Condition condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
		}
	}

	/** Records whether one of it was ever built from a stream. */
	static class Probe implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Static and volatile, so a write made while a server thread deserializes is seen by the
		 * test thread.
		 */
		static volatile boolean built;

		/**
		 * Runs only when an instance is built from a stream, so built stays false if the server
		 * never deserializes a Probe.
		 */
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			built = true;
		}
	}

	/** A message that holds an object of any class. */
	static class Note implements Serializable {
		private static final long serialVersionUID = 1L;
		Object body;
	}

	/**
	 * Waits until a message is ready, so a missing message fails on the timeout instead of
	 * blocking forever.
	 */
	static <R extends Serializable> R receive(final Connection<?, R> connection) throws InterruptedException {
		await(() -> !connection.receiveWillBlock());
		return connection.receive();
	}

	/**
	 * True when the port can be bound again on loopback, meaning the server has let it go.
	 */
	static boolean free(int port) {
		try (ServerSocket socket = new ServerSocket(port, 50, LOOPBACK)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Binding port 0 gets an unused port from the system, whose number is returned after the
	 * socket closes.
	 */
	static int freePort() throws IOException {
		try (ServerSocket probe = new ServerSocket(0)) {
			return probe.getLocalPort();
		}
	}

	@Test
	public void serverTalksToItsClientsUntilStopped() throws Exception {
		int port = freePort();
		final EchoServer server = new EchoServer(port);
		Thread thread = new Thread(server);
		thread.start();
		Connection<String, String> first = null, second = null;
		try {
			first = new Connection<String, String>(LOOPBACK.getHostAddress(), port, String.class);
			second = new Connection<String, String>(LOOPBACK.getHostAddress(), port, String.class);
			// One opened event is expected per client.
			assertNotNull(server.opened.poll(5, TimeUnit.SECONDS));
			assertNotNull(server.opened.poll(5, TimeUnit.SECONDS));
			await(() -> server.getConnections().size() == 2);

			// Each message is answered from a thread of its own, on the one stream
			Set<String> sent = new HashSet<String>(), echoes = new HashSet<String>();
			// Replies may come back in any order, so sent and echoed messages are compared as
			// sets.
			for (int i = 0; i < 50; i++) {
				sent.add("echo hi" + i);
				first.send("hi" + i);
			}
			for (int i = 0; i < 50; i++)
				echoes.add(receive(first));
			assertEquals(sent, echoes);
			server.broadcast("all");
			assertEquals("all", receive(first));
			assertEquals("all", receive(second));

			// Closing first must fire the closed hook and drop that connection, leaving one.
			first.close();
			Connection<String, String> gone = server.closed.poll(5, TimeUnit.SECONDS);
			assertNotNull(gone);
			await(() -> server.getConnections().size() == 1);
			assertFalse(server.getConnections().contains(gone));

			server.stop();
			thread.join(5000);
			assertFalse(thread.isAlive());
			// After stop, the remaining client reads null and is closed, the port is freed, and no
			// further closed hook has been called.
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

	@Test
	public void serverHearsOutEachClientAlone() throws Exception {
		final int port = freePort();
		final EchoServer server = new EchoServer(port);
		Thread thread = new Thread(server);
		thread.start();
		Socket silent = null, leaving = null;
		Connection<Serializable, String> odd = null;
		try {
			// A client that sends no stream header holds up no other
			silent = new Socket(LOOPBACK, port);
			Socket socket = new Socket(LOOPBACK, port);
			socket.setSoTimeout(5000);
			// Sends any Serializable but receives Strings, so it can send the server a class it
			// does not accept.
			odd = new Connection<Serializable, String>(socket, String.class);

			// A message of another class than the server receives is refused before it is built
			odd.send(new Probe());
			assertNotNull(server.closed.poll(5, TimeUnit.SECONDS));
			assertFalse(Probe.built);

			// A client that leaves without the close status, right after its messages
			leaving = new Socket(LOOPBACK, port);
			// Raw streams: the output writes its header, and the input reads the server's header
			// before messages go out.
			ObjectOutputStream out = new ObjectOutputStream(leaving.getOutputStream());
			new ObjectInputStream(leaving.getInputStream());
			final Set<String> sent = new HashSet<String>();
			for (int i = 0; i < 100; i++) {
				sent.add("m" + i);
				out.writeObject("m" + i);
			}
			out.flush();
			// Shutting output ends the stream without a close status; the server must still
			// deliver all 100 messages and then close the connection.
			leaving.shutdownOutput();
			assertNotNull(server.closed.poll(5, TimeUnit.SECONDS));
			await(() -> server.received.size() == sent.size());
			assertEquals(sent, new HashSet<String>(server.received));
		} finally {
			server.stop();
			thread.join(5000);
			for (Socket client : new Socket[] { silent, leaving })
				if (client != null)
					client.close();
			if (odd != null)
				odd.close();
		}
	}

	@Test
	public void connectionSendsEachMessageAsItIsThen() throws Exception {
		// Port 0 lets the system choose an unused port.
		try (ServerSocket listener = new ServerSocket(0, 50, LOOPBACK)) {
			final Socket socket = new Socket(LOOPBACK, listener.getLocalPort());
			// Each end waits for the other's stream header, so one opens on another thread
			FutureTask<Connection<Note, Note>> opening = new FutureTask<Connection<Note, Note>>(
					() -> new Connection<Note, Note>(socket));
			new Thread(opening).start();
			Connection<Note, Note> receiver = new Connection<Note, Note>(listener.accept(), Note.class);
			Connection<Note, Note> sender = opening.get(5, TimeUnit.SECONDS);
			try {
				Note note = new Note();
				sender.send(note);
				// The note changes after the first send, yet the first receive shows a null body
				// and the second shows 1, so each send writes the object's current state.
				note.body = 1;
				sender.send(note);
				assertNull(receive(receiver).body);
				assertEquals(1, receive(receiver).body);
			} finally {
				sender.close();
				receiver.close();
			}
		}
	}
}
