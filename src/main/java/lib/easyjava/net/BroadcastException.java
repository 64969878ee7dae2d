package lib.easyjava.net;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

/**
 * 
 * An Exception that is thrown when something goes wrong during a broadcast.
 * It contains all the IOException raised during the broadcast attempt, and
 * therefore can function as a fully-functional Exception.
 * 
 */
public class BroadcastException extends Exception {
	private static final long serialVersionUID = 7148347662264724059L;
	
	private final Set<IOException> exceptions;
	
	public BroadcastException(Set<IOException> exceptions) {
		this.exceptions = exceptions;
	}
	
	/**
	 * Returns an unmodifiable set containing all the IOExceptions caught during
	 * the broadcast attempt.
	 * 
	 * @return An unmodifiable Set containing the IOExceptions that occurred 
	 * during the broadcast attempt
	 */
	public Set<IOException> getExceptions() {
		return Collections.unmodifiableSet(exceptions);
	}
}
