/*
 * Checks the undirected graph classes. An edge must show up from both of its vertices, and
 * replacing one end must move the edge between the vertices' edge sets. A bad replacement must be
 * refused without any change. Weights must survive, and graphs built from adjacency multimaps must
 * get one vertex per name and one edge per listed pair. Helpers turn graph contents into sets and
 * a data-keyed map for order-free comparisons.
 */
package lib.easyjava.graph.undirected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import lib.easyjava.graph.Weighted;
import lib.easyjava.type.ListMultiMap;
import lib.easyjava.type.Pair;

public class UndirectedGraphTest {

	/**
	 * Duplicates collapse, and Set.equals compares against the graph's sets whatever their
	 * implementation.
	 */
	static Set<Object> set(Object... items) {
		return new HashSet<Object>(Arrays.asList(items));
	}

	/**
	 * Keys each vertex by its data; a later vertex with equal data would overwrite an earlier one.
	 */
	static Map<String, UndirectedVertex<String>> byData(UndirectedGraph<String> graph) {
		Map<String, UndirectedVertex<String>> vertices = new HashMap<String, UndirectedVertex<String>>();
		for (UndirectedVertex<String> vertex : graph.getVertices()) {
			vertices.put(vertex.getData(), vertex);
		}
		return vertices;
	}

	@Test
	public void unweightedGraphConnectsBothEndsAndReplacesVertices() {
		UnweightedUndirectedGraph<String> graph = new UnweightedUndirectedGraph<String>();
		final UnweightedUndirectedVertex<String> a = graph.addVertex("a"), b = graph.addVertex("b"), c = graph.addVertex("c");
		final UndirectedEdge<String> ab = a.connectTo(b);
		UndirectedEdge<String> bc = graph.addEdge(b, c);

		assertEquals(set(b), a.getAdjacentVertices());
		assertEquals(set(a, c), b.getAdjacentVertices());
		// getOtherVertex returns whichever end is not its argument, whichever end connectTo was
		// called on.
		assertSame(b, ab.getOtherVertex(a));
		assertSame(a, ab.getOtherVertex(b));
		assertEquals(set(ab, bc), graph.getEdges());

		// Replacing b with c moves ab out of b's edge set into c's, so c holds ab and bc while b
		// keeps only bc.
		ab.replaceVertex(b, c);
		assertEquals(set(c), a.getAdjacentVertices());
		assertEquals(set(bc), b.getEdges());
		assertEquals(set(ab, bc), c.getEdges());
		assertSame(a, ab.getOtherVertex(c));

		// The pair returned by getVertices refuses setLeft, so ends change only through
		// replaceVertex.
		assertThrows(UnsupportedOperationException.class, () -> ab.getVertices().setLeft(b));
		// b is no longer an end of ab, and null is no valid replacement, so both calls throw; the
		// asserts after them show ab still joins a and c.
		assertThrows(IllegalArgumentException.class, () -> ab.replaceVertex(b, c));
		assertThrows(IllegalArgumentException.class, () -> ab.replaceVertex(a, null));
		assertEquals(set(ab), a.getEdges());
		assertEquals(set(a, c), set(ab.getVertices().getLeft(), ab.getVertices().getRight()));
	}

	@Test
	public void weightedGraphKeepsEdgeWeights() {
		WeightedUndirectedGraph<String> graph = new WeightedUndirectedGraph<String>();
		WeightedUndirectedVertex<String> a = graph.addVertex("a"), b = graph.addVertex("b"), c = graph.addVertex("c");
		UndirectedEdge<String> ab = a.connectTo(b, 2.5);
		WeightedUndirectedEdge<String> bc = graph.addEdge(b, c, 4);
		bc.setWeight(1.5);

		assertEquals(2.5, ((Weighted) ab).getWeight(), 0);
		assertEquals(1.5, bc.getWeight(), 0);
		assertEquals(set(ab, bc), graph.getEdges());
		assertEquals(set(a, c), b.getAdjacentVertices());
		assertEquals(set(b), c.getAdjacentVertices());
		assertEquals(set(ab, bc), b.getEdges());
	}

	@Test
	public void graphsFromAdjacencyMultiMaps() {
		ListMultiMap<String, String> neighbours = new ListMultiMap<String, String>();
		neighbours.put("a", "b");
		neighbours.put("a", "c");
		neighbours.put("b", "c");
		// c is listed as a neighbour of both a and b, so without direction it is adjacent to both.
		UnweightedUndirectedGraph<String> graph = new UnweightedUndirectedGraph<String>(neighbours);
		Map<String, UndirectedVertex<String>> vertices = byData(graph);
		assertEquals(3, graph.getVertices().size());
		assertEquals(3, graph.getEdges().size());
		assertEquals(set(vertices.get("a"), vertices.get("b")), vertices.get("c").getAdjacentVertices());

		ListMultiMap<String, Pair<String, Double>> weighted = new ListMultiMap<String, Pair<String, Double>>();
		weighted.put("a", new Pair<String, Double>("b", 2.0));
		weighted.put("b", new Pair<String, Double>("c", 5.0));
		WeightedUndirectedGraph<String> weightedGraph = new WeightedUndirectedGraph<String>(weighted);
		Map<String, Double> weights = new HashMap<String, Double>();
		for (UndirectedEdge<String> edge : weightedGraph.getEdges()) {
			// The key joins the left end's data with the right end's, so the expected "ab" and
			// "bc" rely on the left being the map key and the right the listed neighbour.
			weights.put(edge.getVertices().getLeft().getData() + edge.getVertices().getRight().getData(), ((Weighted) edge).getWeight());
		}
		Map<String, Double> expected = new HashMap<String, Double>();
		expected.put("ab", 2.0);
		expected.put("bc", 5.0);
		assertEquals(3, weightedGraph.getVertices().size());
		assertEquals(expected, weights);
	}
}
