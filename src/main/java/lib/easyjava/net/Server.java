package lib.easyjava.net;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This class, once run() on a thread,
 * manages a collection of TCP connections and 
 * provides hooks to respond to events,
 * such as new connections, message received,
 * and closed connections.
 * 
 * The hooks are run in separate threads.
 * 
 */
public abstract class Server<S extends Serializable, R extends Serializable>
	implements Runnable {

	/**
	 * Accepts sockets on its own thread until stopped, then closes the server socket.
	 */
	private static class NewConnectionMonitor implements Runnable {
		private final Server<?, ?> owner;
		private final ServerSocket socket;
		private volatile boolean stopped;
		
		public NewConnectionMonitor(Server<?, ?> server, int port) 
				throws IOException {
			this.owner = server;
			this.socket = new ServerSocket(port);
			this.stopped = false;
		}
		
		public void run() {
			try {
				// With a 500 ms accept timeout, the stopped flag is checked at least every half
				// second. A stop() therefore takes effect within about 500 ms.
				this.socket.setSoTimeout(500);
			} catch (SocketException e) {
				// Shouldn't ever happen
				e.printStackTrace();
			}
			while (!this.stopped) {
				try {
					final Socket newConn = this.socket.accept();
					//Open the connection on its own thread, as it waits for the
					//client's stream header, which mustn't hold up other clients
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// On failure the socket is closed here, since no Connection owns
								// it yet.
								owner.addConnection(newConn);
							} catch (IOException e) {
								e.printStackTrace();
								try {
									newConn.close();
								} catch (IOException e1) { }
							}
						}
					}).start();
				} catch(SocketTimeoutException e) {
					//Loop continuation condition
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// the thread has been stopped, close the server socket
			try {
				this.socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		public void stop() {
			this.stopped = true;
		}
	}
	
	/**
	 * A runnable class that helps pass on the details of a new connection to the 
	 * appropriate function handler.
	 * 
	 * @see Server
	 *
	 */
	private class NewConnectionHandler implements Runnable {
		
		private final Connection<S, R> newConnection;
		
		public NewConnectionHandler(Connection<S, R> newConnection) {
			this.newConnection = newConnection;
		}

		@Override
		public void run() {
			// Let the hook handle it first, then add the connection to the collection
			newConnectionHandle(newConnection);
			// Added only after the hook returns, so run() hands on no messages before the hook is
			// done; they wait in the connection's queue meanwhile.
			connections.add(newConnection);
		}
		
	}
	
	/**
	 * A runnable class that helps pass on the details of a closed connection to the 
	 * appropriate function handler.
	 * 
	 * @see Server
	 *
	 */
	private class ClosedConnectionHandler implements Runnable {
		private final Connection<S, R> conn;
		
		public ClosedConnectionHandler(Connection<S, R> conn) {
			this.conn = conn;
		}
		
		@Override
		public void run() {
			closedConnectionHandle(conn);
		}
		
	}
	
	/**
	 * A runnable class to help pass on the details of a newly received
	 * message to the appropriate function handler.
	 * 
	 * @see Server
	 *
	 */
	private class ReceiveHandler implements Runnable {
		private final Connection<S, R> connection;
		private final R received;
		
		public ReceiveHandler(R received, Connection<S, R> conn) {
			this.received = received;
			this.connection = conn;
		}
		
		public void run() {
			receiveHandle(this.received, this.connection);
		}
	}
	
	private final Class<R> receivingClass;
	//Represents the state of the server
	private volatile boolean stopped;
	//A collection of all connections registered with the server
	private final Set<Connection<S, R>> connections;
	//A thread-based monitor  for new connections to the server
	private final NewConnectionMonitor newConns;
	
	/**
	 * Constructs a new Server, monitoring connections at the provided port.
	 * 
	 * @param port The port on which to monitor for new connections
	 * @throws IOException If the monitoring ServerSocket cannot be opened
	 */
	public Server(int port) throws IOException {
		this(port, null);
	}
	
	/**
	 * Constructs a new Server, monitoring connections at the provided port,
	 * attempting to cast all objects receive to the provided class.
	 * 
	 * @param port The port on which to monitor for new connections
	 * @param receivingClass The class to which all objects received should be cast
	 * @throws IOException If the monitoring ServerSocket cannot be opened
	 */
	public Server(int port, Class<R> receivingClass) throws IOException {
		this.receivingClass = receivingClass;
		// Iteration in run() and broadcast() uses a snapshot. Connections can therefore be added
		// from other threads, and removed inside the loop, without a
		// ConcurrentModificationException.
		this.connections = new CopyOnWriteArraySet<Connection<S, R>>();
		// The port is bound here, so a busy port fails the constructor. Accepting starts only when
		// run() starts the monitor.
		this.newConns = new NewConnectionMonitor(this, port);
		this.stopped = false;
	}
	
	/**
	 * Building the Connection blocks until the client's stream header arrives, which is why this
	 * runs on its own thread.
	 */
	private void addConnection(Socket newConn) throws IOException {
		Connection<S, R> connection;
		//Cast it as appropriate
		if (this.receivingClass != null)
			connection = new Connection<>(newConn, this.receivingClass);
		else
			connection = new Connection<S, R>(newConn);
		
		//Run the new connection handler on a new thread
		new Thread(new NewConnectionHandler(connection)).start();
	}

	/**
	 * Broadcasts the provided payload to all open connections, throwing
	 * an exception afterwards if any send failed.
	 * 
	 * @param payload The payload to send
	 * @throws BroadcastException One or more exceptions occurred during the broadcasting process
	 */
	public void broadcast(S payload) throws BroadcastException {
		Set<IOException> connectionErrors = new HashSet<IOException>();
		for (Connection<S, R> conn : this.connections) {
			try {
				// A closed connection just returns false and counts as no error. Errors are
				// collected so one failing peer doesn't stop delivery to the rest.
				conn.send(payload);
			} catch (IOException e) {
				connectionErrors.add(e);
			}
		}
		if (connectionErrors.size() > 0)
			// Something failed, throw an exception
			throw new BroadcastException(connectionErrors);
	}
		
	/**
	 * This hook is invoked by the server when a connection has been closed.
	 * 
	 * @param conn The closed connection
	 */
	protected abstract void closedConnectionHandle(Connection<S, R> conn);
	
	/**
	 * Returns an unmodifiable set of server-registered connections.
	 * 
	 * @return An unmodifiable Set of Connections to the server
	 */
	public Set<Connection<S, R>> getConnections() {
		return Collections.unmodifiableSet(this.connections);
	}

	/**
	 * This hook is invoked when a new connection is opened to the server.
	 * 
	 * @param newConnection The new connection
	 */
	protected abstract void newConnectionHandle(Connection<S, R> newConnection);
	
	/**
	 * The hook invoked when a message is received from one of the connections.
	 * 
	 * @param received The received message
	 * @param conn The connection the message came from
	 */
	protected abstract void receiveHandle(R received, Connection<S, R> conn);
	
	/**
	 * Runs the server
	 */
	public void run() {
		new Thread(this.newConns).start();
		while (!this.stopped) {
			//Cycle through all connections, checking for closures and new messages!
			for (Connection<S, R> conn : this.connections) {
				if (conn.isClosed()) {
					// Take it out here, so that the next cycle doesn't handle it again
					this.connections.remove(conn);
					//Hand on the messages that came before the close
					try {
						// receive() blocks until the close marker is queued and then returns null.
						// Every message read before the close is therefore handed on, each on its
						// own thread, so their order is not kept.
						for (R received = conn.receive(); received != null; received = conn.receive())
							new Thread(new ReceiveHandler(received, conn)).start();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Started after the message threads are started, not after they finish.
					new Thread(new ClosedConnectionHandler(conn)).start();
				} else if (!conn.receiveWillBlock()) {
					try {
						// The queue was non-empty, so this doesn't wait. Each connection gives at
						// most one message per cycle.
						R received = conn.receive();
						new Thread(new ReceiveHandler(received, conn)).start();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}	
			}
		}
		// Connections still registered are closed without the closed hook being run.
		for (Connection<S, R> conn : this.connections)
			conn.close();
	}
	
	/**
	 * Stops the server.
	 */
	public void stop() {
		// run() returns after finishing its current cycle.
		this.stopped = true;
		this.newConns.stop();
	}
}
