package lib.easyjava.io.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <p>
 * Provides a simple interface for writing to file.
 * </p>
 * 
 * <p>
 * It is not recommend that any changes in FileWriter subclasses should be made
 * while runtime because it may create errors with the backing data structures
 * such as the <code>writer</code>. Make all changes to a FileWriter object
 * before it is used.
 * </p>
 * 
 * 
 */
public class FileWriter {

	/**
	 * <p>
	 * Saves a text file. This method opens the file, writes to it, and closes
	 * it.
	 * </p>
	 * 
	 * @param file
	 *            The file to be used.
	 * @param text
	 *            The text to write to the file.
	 */
	public static void writeFile(File file, String text) throws IOException {
		FileWriter writer = new FileWriter(file);
		try {
			writer.write(text);
		} finally {
			// Runs even when writing throws; by then the file has already been truncated.
			writer.close();
		}
	}

	/**
	 * <p>
	 * Saves a text file. This method opens the file, writes to it, and closes
	 * it.
	 * </p>
	 * 
	 * @param path The path to write to.
	 * @param text The text to write to the file.
	 */
	public static void writeFile(String path, String text) throws IOException {
		writeFile(new File(path), text);
	}

	/**
	 * <p>
	 * Writes an object to a serialized file.
	 * </p>
	 * 
	 * @param file The file to write to.
	 * @param toWrite The object to be written.
	 */
	public static void writeSerializedFile(File file, final Serializable toWrite)
			throws IOException {
		// Overwrites any existing file; closing the object stream flushes it and closes the file
		// stream under it.
		ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
		try {
			oos.writeObject(toWrite);
		} finally {
			oos.close();
		}
	}

	/**
	 * <p>
	 * Writes an object to a serialized file.
	 * </p>
	 * 
	 * @param path The path to write to.
	 * @param toWrite The object to be written.
	 */
	public static void writeSerializedFile(String path, final Serializable toWrite)
			throws IOException {
		writeSerializedFile(new File(path), toWrite);
	}
	
	private File file;
	protected BufferedWriter writer;

	/**
	 * <p>
	 * Creates a new FileWriter to write to a file. Remember to <b>close</b>
	 * this writer when done by calling {@link #close()}.
	 * </p>
	 * 
	 * @param file
	 *            The file to use.
	 */
	public FileWriter(File file) throws IOException {
		this.file = file;
		// java.io.FileWriter creates the file or truncates an existing one, so "end of the file"
		// in write means after what this instance has already written.
		writer = new BufferedWriter(new java.io.FileWriter(file));
	}
	
	/**
	 * <p>
	 * Creates a new FileWriter to write to a file. Remember to <b>close</b>
	 * this writer when done by calling {@link #close()}.
	 * </p>
	 * 
	 * @param path
	 *            The path to use.
	 */
	public FileWriter(String path) throws IOException {
		this(new File(path));
	}

	/**
	 * <p>
	 * Closes this writer.
	 * </p>
	 */
	public void close() throws IOException {
		writer.close();
	}
	
	/**
	 * <p>
	 * Reopens this writer. This method can be used to reopen a writer when
	 * it has been closed. If this method is used on an open writer, it is
	 * closed before being reopened.
	 * </p>
	 */
	public void reopen() throws IOException {
		writer.close();
		// Opening again truncates the file, so text written before reopen is lost.
		writer = new BufferedWriter(new java.io.FileWriter(file));
	}

	/**
	 * <p>
	 * Returns a string representation of this object.
	 * </p>
	 * 
	 * @return The string representation.
	 */
	@Override
	public String toString() {
		return "FileWriter(" + file.getAbsolutePath() + ")";
	}

	/**
	 * <p>
	 * Writes the given string to the end of the file specified for this writer.
	 * </p>
	 * 
	 * @param text
	 *            The text to write.
	 */
	public void write(String text) throws IOException {
		writer.write(text);
		// Flushing on every call puts each write in the file before close, at the cost of one
		// write to disk per call.
		writer.flush();
	}

	/**
	 * <p>
	 * Writes a complete line to the file. A newline is put at the end of the given
	 * <code>text</code> parameter.
	 * </p>
	 * 
	 * @param text The text to write.
	 */
	public void writeLine(String text) throws IOException {
		// Always "\n", whatever the platform, matching the separator FileReader puts after each
		// line.
		write(text + "\n");
	}

}
