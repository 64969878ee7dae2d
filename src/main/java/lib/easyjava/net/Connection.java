package lib.easyjava.net;

import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 
 * A general-purpose TCP wrapper with message queuing.
 * This wrapper facilitates asynchronous and concurrent access to
 * TCP resources as a thread is automatically created on construction
 * to monitor the TCP socket.
 * 
 */
public class Connection<S extends Serializable, R extends Serializable> {
	
	/**
	 * 
	 * A representation or the nature of the connection
	 * 
	 */
	private static enum ConnectionStatus {
		CLOSED,
		OPEN;
	}
	
	/**
	 * 
	 * A simple runnable class that handles the TCP socket and message reading
	 * in a separate thread.
	 * 
	 */
	private static class SocketReader<S extends Serializable, R extends Serializable> 
		implements Runnable {
		
		private final Connection<S, R> owner;
		
		public SocketReader(Connection<S, R> owner) {
			this.owner = owner;
		}

		public void run() {
			while (this.owner.status != ConnectionStatus.CLOSED) {
				try {
					// Marks the next class resolved as the message's own class; messageClass
					// clears the flag on the first class it sees in this read.
					this.owner.messageStart = true;
					Object o = this.owner.reader.readObject();
					// A ConnectionStatus object is the peer's close notice. Storing it ends the
					// loop, and close() then runs without echoing the notice back.
					if (o instanceof ConnectionStatus)
						this.owner.status = (ConnectionStatus) o;
					else {
						R received;
						if (this.owner.receivingClass != null)
							received = this.owner.receivingClass.cast(o);
						else
							received = (R) o;
						
						// The queue is unbounded, so this never blocks the reader thread.
						this.owner.queue.add(received);
					}
				} catch(SocketException | EOFException | InvalidClassException e) {
					//The socket has been reset, most likely, or the peer has gone,
					//or it sent a class that is refused, after which the rest of
					//the stream can't be read
					//This is more efficient than checking the isClosed()
					//method of Socket
					this.owner.status = ConnectionStatus.CLOSED;
				} catch(ClassNotFoundException | IOException | ClassCastException e) {
					//Something happened that can't be solved in-thread,
					//just keep trying
				}
			}
			// Closing here puts the CLOSED marker in the queue, which is what makes receive()
			// return null after the last message.
			this.owner.close();
		}
		
	}
	
	private final Class<R> receivingClass;
	private final Socket socket;
	private final BlockingQueue<R> queue;
	private final ObjectOutputStream writer;
	private final ObjectInputStream reader;
	private boolean closed;
	private volatile ConnectionStatus status;
	//True until the first class of the next object read is resolved
	private boolean messageStart;
	
	/**
	 * Constructs a Connection using the provider Socket.
	 * 
	 * @param socket The socket to wrap
	 * @throws IOException IOException during the creation of the input and output streams
	 */
	public Connection(Socket socket) throws IOException {
		// A null receiving class turns off the class check, and messages are cast to R unchecked.
		this(socket, null);
	}

	/**
	 * Constructs a Connection using the provider Socket and the class to which messages
	 * should be cast.
	 * 
	 * @param socket The socket to wrap
	 * @param receivingClass The class to which objects received should be cast.
	 * A message of another class is refused before it is built, and closes the connection.
	 * @throws IOException IOException during the creation of the input and output streams
	 */
	public Connection(Socket socket, Class<R> receivingClass) throws IOException {
		this.receivingClass = receivingClass;
		
		this.socket = socket;
		
		this.closed = false;
		// The writer is built first because an ObjectOutputStream writes its stream header when
		// constructed, while an ObjectInputStream blocks in its constructor until the peer's
		// header arrives. If both ends built the reader first, each would wait on the other
		// forever.
		this.writer = new ObjectOutputStream(this.socket.getOutputStream());
		// Both class hooks go through messageClass, so a proxy sent as the message is checked the
		// same way as an ordinary class.
		this.reader = new ObjectInputStream(this.socket.getInputStream()) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				return messageClass(super.resolveClass(desc));
			}
			
			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				return messageClass(super.resolveProxyClass(interfaces));
			}
		};
		// The queue and status must exist before the reader thread starts, since that thread adds
		// to the queue and loops on the status.
		this.queue = new LinkedBlockingQueue<R>();
		this.status = ConnectionStatus.OPEN;
		
		//Start the reader thread
		new Thread(new SocketReader<S, R>(this)).start();
	}	
	
	/**
	 * Constructs a new Connection to the provided host and port.
	 * 
	 * @param host The host to connect to
	 * @param port The port on which to connect
	 * @throws UnknownHostException The provider host is not known
	 * @throws IOException IOException during the creation of the input or output streams
	 */
	public Connection(String host, int port) throws UnknownHostException, IOException {
		this(new Socket(host, port));
	}
	
	/**
	 * Constructs a new Connection to the provider host and port, attempting to cast
	 * all received objects to the provided class.
	 * 
	 * @param host The host to connect to
	 * @param port The port on which to connect
	 * @param receivingClass The class to which all objects received should be cast
	 * @throws UnknownHostException The provided host is not known
	 * @throws IOException IOException during the creation of the input or output streams
	 */
	public Connection(String host, int port, Class<R> receivingClass) 
			throws UnknownHostException, IOException {
		this(new Socket(host, port), receivingClass);
	}
		
	/**
	 * Closes the connection, returning when the TCP socket is closed
	 */
	public void close() {
		//let the other end know that there is no more input
		if (this.status != ConnectionStatus.CLOSED) {
			try { 
				// The notice is only sent while still open, so a close started by the peer's own
				// notice doesn't answer it.
				this.writer.writeObject(ConnectionStatus.CLOSED);
				this.writer.flush();
			} catch (IOException e) { }
			// Set before the streams close, so the reader thread's SocketException ends its loop
			// rather than being retried.
			this.status = ConnectionStatus.CLOSED;
		}
		
		//close the streams
		try {
			// Closing the socket wakes a readObject blocked in the reader thread. That thread then
			// calls close() again; the status and closed checks make this second call add no
			// second marker.
			this.writer.close();
			this.reader.close();
			this.socket.close();
		} catch (IOException e) {
		}
		
		//let the queue know it is closed
		if (!this.closed) {
			((BlockingQueue) this.queue).add(ConnectionStatus.CLOSED);
			// The marker goes in through a raw type because the queue is typed R. receive()
			// recognises it by identity.
			this.closed = true;
		}
	}
	
	/**
	 * Returns true if the connection is closed
	 * 
	 * @return true if the connection is closed
	 */
	public boolean isClosed() {
		return this.status == ConnectionStatus.CLOSED;
	}
	
	/**
	 * Waits for new messages to arrive if the queue is empty
	 * and returns the first message in the queue, cast to R. Returns
	 * null if the stream has been closed.
	 * 
	 * @return The R-cast message
	 * @throws InterruptedException The calling thread has been interrupted
	 */
	public R receive() throws InterruptedException {
		//Wait for something to arrive in the queue and get it
		R received = queue.take();

		//Return it if it isn't the closed status, which indicates the input pipe
		//has been closed and comes after every message received
		if (received != ConnectionStatus.CLOSED) {
			return received;
		} else {
			//Basically, we received the closed status, which is the Thread.interrupt-analog
			this.queue.add(received);
			// The marker is put back, so every later or concurrent receive() also returns null
			// instead of blocking.
			return null;
		}
	}
	
	/**
	 * Returns true if receive() will block, i.e. the queue is empty.
	 * 
	 * @return True if receive() will block
	 */
	public boolean receiveWillBlock() {
		// This is only a snapshot; another thread taking from the queue can still make the next
		// receive() block.
		return queue.isEmpty();
	}
	
	/**
	 * Sends a message over the TCP stream.
	 * 
	 * @param message The message to send
	 * @return True if no errors were encountered
	 * @throws IOException An IOException occurred while writing to the socket
	 */
	public synchronized boolean send(S message) throws IOException {
		// Once closed, nothing is written and false is returned; write errors while open propagate
		// as IOException.
		if (this.status != ConnectionStatus.CLOSED) {
			//Forget the objects sent before, so that the message goes as it is now
			//and its classes are named anew for the peer
			this.writer.reset();
			this.writer.writeObject(message);
			this.writer.flush();
			return true;
		} else
			return false;
	}
	
	/**
	 * Checks a class that the peer names before any object of it is built.
	 * The first class of an object read is the message's own, which must be
	 * the receiving class, if one was given, or the connection's status;
	 * the classes of the objects that a message holds are not checked.
	 * 
	 * @param c The class named by the peer
	 * @return The same class
	 * @throws InvalidClassException The class is that of a message but not a class a message may have
	 */
	private Class<?> messageClass(Class<?> c) throws InvalidClassException {
		// The flag is read and cleared in one step, so only the first class of each object read is
		// checked. Classes of nested fields resolve with the flag false and always pass.
		boolean isMessage = this.messageStart;
		this.messageStart = false;
		// ConnectionStatus is always allowed, so the close notice gets through any receiving
		// class. The exception thrown here ends the reader loop and closes the connection.
		if (isMessage && this.receivingClass != null && !this.receivingClass.isAssignableFrom(c)
				&& c != ConnectionStatus.class)
			throw new InvalidClassException(c.getName(), "Not a class of the messages received!");
		return c;
	}
	
	@Override
	public String toString() {
		return "Connection(" + this.socket.getRemoteSocketAddress() + ")";
	}
}
