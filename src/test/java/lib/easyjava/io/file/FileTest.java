/*
 * Round-trips data through the file reader and writer classes, using files in a folder JUnit
 * creates and deletes around each test. It covers plain text written line by line and as a whole,
 * and a weighted directed graph written with Java serialization and read back with its links
 * between vertices and edges rebuilt.
 */
package lib.easyjava.io.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lib.easyjava.graph.directed.DirectedEdge;
import lib.easyjava.graph.directed.WeightedDirectedEdge;
import lib.easyjava.graph.directed.WeightedDirectedGraph;
import lib.easyjava.graph.directed.WeightedDirectedVertex;

public class FileTest {

	/**
	 * A fresh temporary folder is created for each test and removed after it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void textFilesRoundTrip() throws Exception {
		File file = folder.newFile();
		FileWriter writer = new FileWriter(file);
		writer.writeLine("first");
		writer.write("second");
		writer.close();

		FileReader reader = new FileReader(file.getPath());
		assertEquals("first", reader.readLine());
		// readFile still returns the whole file after readLine, and it ends every line with a
		// newline, including "second", which was written without one.
		assertEquals("first\nsecond\n", reader.readFile());
		reader.close();

		// writeFile replaces the earlier contents; the trailing newline again comes from reading.
		FileWriter.writeFile(file.getPath(), "one\ntwo");
		assertEquals("one\ntwo\n", FileReader.readFile(file));
	}

	@Test
	public void graphSurvivesSerializedFile() throws Exception {
		WeightedDirectedGraph<String> graph = new WeightedDirectedGraph<String>();
		WeightedDirectedVertex<String> a = graph.addVertex("a");
		a.connectTo(graph.addVertex("b"), 2);
		File file = folder.newFile();
		FileWriter.writeSerializedFile(file, graph);

		@SuppressWarnings("unchecked")
		WeightedDirectedGraph<String> copy = (WeightedDirectedGraph<String>) FileReader.readSerializedFile(file.getPath());
		assertEquals(2, copy.getVertices().size());
		assertEquals(1, copy.getEdges().size());
		DirectedEdge<String> edge = copy.getEdges().iterator().next();
		assertEquals("a", edge.getSource().getData());
		assertEquals("b", edge.getTarget().getData());
		assertEquals(2, ((WeightedDirectedEdge<String>) edge).getWeight(), 0);
		// Checks that the copy is one linked whole: the edge's ends are vertices the copy holds,
		// their edge sets hold this very edge, and both report the copy as their graph.
		assertTrue(copy.getVertices().contains(edge.getSource()) && copy.getVertices().contains(edge.getTarget()));
		assertEquals(Collections.singleton(edge), edge.getSource().getOutgoingEdges());
		assertEquals(Collections.singleton(edge), edge.getTarget().getIncomingEdges());
		assertTrue(edge.fromGraph(copy) && edge.getSource().fromGraph(copy));
	}
}
