package lib.easyjava.io.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * <p>
 * Provides a convenient and easy API to read a file.
 * </p>
 * 
 * <p>
 * It is not recommend that any changes in FileReader subclasses should be made
 * while runtime because it may create errors with the backing data structures
 * such as the <code>reader</code>. Make all changes to a FileReader object
 * before it is used.
 * </p>
 * 
 * 
 */
public class FileReader {

	/**
	 * <p>
	 * This method reads a text file, closes it and returns its contents.
	 * </p>
	 * 
	 * @param file
	 *            The file to read from.
	 * @return The file contents.
	 */
	public static String readFile(File file) throws IOException {
		FileReader reader = new FileReader(file);
		try {
			return reader.readFile();
		} finally {
			// Runs even when reading throws, so the file handle is not left open.
			reader.close();
		}
	}

	/**
	 * <p>
	 * This method reads a text file, closes it and returns its contents.
	 * </p>
	 * 
	 * @param path
	 *            The path to read from.
	 * @return The file contents.
	 */
	public static String readFile(String path) throws IOException {
		return readFile(new File(path));
	}

	/**
	 * <p>
	 * This method reads an object from a serialized file.
	 * </p>
	 * 
	 * @param file
	 *            The file to read from.
	 * @return The object contents.
	 */
	public static Object readSerializedFile(File file) throws IOException,
			ClassNotFoundException {
		ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
		try {
			return ois.readObject();
		} finally {
			ois.close();
		}
	}

	/**
	 * <p>
	 * This method reads a serialized object from a file.
	 * </p>
	 * 
	 * @param path
	 *            The path to read from.
	 * @return The object contents.
	 */
	public static Object readSerializedFile(String path) throws IOException,
			ClassNotFoundException {
		return readSerializedFile(new File(path));
	}

	private final File file;
	private long lineNumber;
	protected BufferedReader reader;

	/**
	 * <p>
	 * Creates a new file reader that can be used to read a text file.
	 * </p>
	 * 
	 * @param file
	 *            The file to read from.
	 */
	public FileReader(File file) throws FileNotFoundException {
		this.file = file;
		// java.io.FileReader decodes with the platform default charset and throws
		// FileNotFoundException here if the file cannot be opened.
		reader = new BufferedReader(new java.io.FileReader(file));
	}

	/**
	 * <p>
	 * Creates a new file reader that can be used to read a text file.
	 * </p>
	 * 
	 * @param path The path to read from.
	 */
	public FileReader(String path) throws FileNotFoundException {
		this(new File(path));
	}

	/**
	 * <p>
	 * Closes the file.
	 * </p>
	 */
	public void close() throws IOException {
		reader.close();
	}

	/**
	 * <p>
	 * Reads the entire file to a String. The file will not be modified. This
	 * method will reopen the file if lines have already been read.
	 * </p>
	 * 
	 * @return The file contents.
	 */
	public String readFile() throws IOException {
		// lineNumber counts readLine calls, including the one that returned null at end of file,
		// so any earlier read forces a reopen before reading from the start.
		if (lineNumber != 0) {
			reopen();
		}
		return readRestOfFile();
	}

	/**
	 * <p>
	 * Reads a line in the file.
	 * </p>
	 * 
	 * @return The line text.
	 */
	public String readLine() throws IOException {
		// Counted before reading, so a call that returns null at end of file still increments it.
		lineNumber++;
		return reader.readLine();
	}

	/**
	 * <p>
	 * Reads the rest of the file to a String.
	 * </p>
	 * 
	 * @return The remaining file contents.
	 */
	public String readRestOfFile() throws IOException {
		StringBuilder result = new StringBuilder();
		String line = null;
		while ((line = readLine()) != null) {
			// BufferedReader.readLine drops "\n", "\r" or "\r\n", so every line, the last
			// included, ends with a single "\n" here; an empty file gives "".
			result.append(line + "\n");
		}
		return result.toString();
	}

	/**
	 * <p>
	 * Reopens the file from a non-closed state.
	 * </p>
	 */
	public void reopen() throws IOException {
		reader.close();
		// The new reader starts again at the first line, but lineNumber keeps its count, so after
		// any read every later readFile call reopens the file.
		reader = new BufferedReader(new java.io.FileReader(file));
	}

	/**
	 * <p>
	 * Gets a string representation of this object.
	 * </p>
	 * 
	 * @return A string representation.
	 */
	@Override
	public String toString() {
		return "FileReader(" + file.getAbsolutePath() + ")";
	}

}
