/*
 * Exercises the directed graph classes through their public calls. It builds unweighted and
 * weighted graphs vertex by vertex, from a collection of values and from adjacency multimaps. It
 * then checks adjacency, edge sets, reversal, removal, refused endpoints and weights. Three static
 * helpers turn graph contents into plain sets and maps, so each assertion compares with equals and
 * does not depend on iteration order. Vertex data strings are unique within every graph built
 * here, which the data-keyed helpers rely on.
 */
package lib.easyjava.graph.directed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import lib.easyjava.graph.Weighted;
import lib.easyjava.type.ListMultiMap;
import lib.easyjava.type.Pair;

public class DirectedGraphTest {

	/**
	 * Duplicates collapse, and Set.equals compares against the graph's sets whatever their
	 * implementation.
	 */
	static Set<Object> set(Object... items) {
		return new HashSet<Object>(Arrays.asList(items));
	}

	/**
	 * Keys each vertex by its data, so a later vertex with equal data would overwrite an earlier
	 * one.
	 */
	static Map<String, DirectedVertex<String>> byData(DirectedGraph<String> graph) {
		Map<String, DirectedVertex<String>> vertices = new HashMap<String, DirectedVertex<String>>();
		for (DirectedVertex<String> vertex : graph.getVertices()) {
			vertices.put(vertex.getData(), vertex);
		}
		return vertices;
	}

	/**
	 * Keys each weight by source data followed by target data, so an edge a to b of weight 2.0
	 * becomes "ab" mapped to 2.0. The cast means it only works on graphs whose edges implement
	 * Weighted.
	 */
	static Map<String, Double> weights(DirectedGraph<String> graph) {
		Map<String, Double> weights = new HashMap<String, Double>();
		for (DirectedEdge<String> edge : graph.getEdges()) {
			weights.put(edge.getSource().getData() + edge.getTarget().getData(), ((Weighted) edge).getWeight());
		}
		return weights;
	}

	@Test
	public void unweightedGraphConnectsReversesAndRemoves() {
		UnweightedDirectedGraph<String> graph = new UnweightedDirectedGraph<String>();
		UnweightedDirectedVertex<String> a = graph.addVertex("a"), b = graph.addVertex("b"), c = graph.addVertex("c");
		DirectedEdge<String> ab = a.connectTo(b);
		DirectedEdge<String> bc = graph.addEdge(b, c);
		DirectedEdge<String> ca = c.connectTo(a);

		assertEquals(set(b), a.getOutgoingAdjacentVertices());
		assertEquals(set(c), a.getIncomingAdjacentVertices());
		assertEquals(set(b, c), a.getAdjacentVertices());
		assertEquals(set(ab, bc, ca), graph.getEdges());

		// Reversing turns ab into an edge from b to a. So b now has ab and bc outgoing and nothing
		// incoming, and a has ab and ca incoming and nothing outgoing.
		ab.reverse();
		assertSame(b, ab.getSource());
		assertSame(a, ab.getTarget());
		assertEquals(set(ab, bc), b.getOutgoingEdges());
		assertTrue(b.getIncomingEdges().isEmpty());
		assertEquals(set(ab, ca), a.getIncomingEdges());
		assertTrue(a.getOutgoingEdges().isEmpty());

		// Removing b also drops its edges ab and bc, leaving only ca, so a and c stay adjacent
		// only to each other.
		b.removeFromGraph();
		assertFalse(b.fromGraph(graph));
		assertEquals(set(a, c), graph.getVertices());
		assertEquals(set(ca), graph.getEdges());
		assertEquals(set(c), a.getAdjacentVertices());
		assertEquals(set(a), c.getAdjacentVertices());

		// Clearing the graph's edges empties each vertex's own edge set as well.
		graph.removeAllEdges();
		assertTrue(graph.getEdges().isEmpty());
		assertTrue(a.getEdges().isEmpty());
		assertTrue(c.getEdges().isEmpty());
		graph.removeAllVertices();
		assertTrue(graph.getVertices().isEmpty());
	}

	@Test
	public void edgesRefuseWrongVertices() {
		final UnweightedDirectedGraph<String> graph = new UnweightedDirectedGraph<String>();
		final UnweightedDirectedVertex<String> a = graph.addVertex("a"), b = graph.addVertex("b");
		final DirectedEdge<String> edge = a.connectTo(b);
		final WeightedDirectedVertex<String> weighted = new WeightedDirectedGraph<String>().addVertex("w");
		final UnweightedDirectedVertex<String> foreign = new UnweightedDirectedGraph<String>().addVertex("f");

		// A vertex of a weighted graph is refused at either end of an unweighted edge, as are null
		// and a vertex from another graph in the setters.
		assertThrows(IllegalArgumentException.class, () -> graph.addEdge(weighted, a));
		assertThrows(IllegalArgumentException.class, () -> graph.addEdge(a, weighted));
		assertThrows(IllegalArgumentException.class, () -> edge.setSource(null));
		assertThrows(IllegalArgumentException.class, () -> edge.setTarget(null));
		assertThrows(IllegalArgumentException.class, () -> edge.setSource(foreign));
		assertThrows(IllegalArgumentException.class, () -> edge.setTarget(foreign));
		// After every refused call the edge keeps its ends and the graph still holds it, so a
		// failed setter leaves state unchanged.
		assertSame(a, edge.getSource());
		assertSame(b, edge.getTarget());
		assertEquals(set(edge), graph.getEdges());
	}

	@Test
	public void weightedGraphKeepsEdgeWeights() {
		WeightedDirectedGraph<String> graph = new WeightedDirectedGraph<String>();
		WeightedDirectedVertex<String> a = graph.addVertex("a"), b = graph.addVertex("b");
		// Both ways of adding a weighted edge keep their weight; this one is typed as
		// DirectedEdge, so its weight is read through the Weighted cast.
		DirectedEdge<String> ab = a.connectTo(b, 2.5);
		WeightedDirectedEdge<String> ba = graph.addEdge(b, a, 4);
		ba.setWeight(1.5);

		assertEquals(2.5, ((Weighted) ab).getWeight(), 0);
		assertEquals(1.5, ba.getWeight(), 0);
		assertEquals(set(ab, ba), graph.getEdges());
		assertEquals(set(ab), a.getOutgoingEdges());
		assertEquals(set(ba), a.getIncomingEdges());
		assertEquals(set(a), b.getOutgoingAdjacentVertices());
	}

	@Test
	public void weightedGraphFromCollectionHasAVertexPerObject() {
		// Building from a collection gives one vertex per value and no edges; edges are added
		// afterwards.
		WeightedDirectedGraph<String> graph = new WeightedDirectedGraph<String>(Arrays.asList("a", "b", "c"));
		Map<String, DirectedVertex<String>> vertices = byData(graph);
		assertEquals(3, graph.getVertices().size());
		assertEquals(set("a", "b", "c"), vertices.keySet());

		WeightedDirectedEdge<String> edge = graph.addEdge(vertices.get("a"), vertices.get("c"), 3);
		assertEquals(set(vertices.get("c")), vertices.get("a").getOutgoingAdjacentVertices());
		assertEquals(3, edge.getWeight(), 0);
	}

	@Test
	public void graphsFromAdjacencyMultiMaps() {
		ListMultiMap<String, String> targets = new ListMultiMap<String, String>();
		targets.put("a", "b");
		targets.put("a", "c");
		targets.put("b", "c");
		// Each key and each listed value becomes one vertex, and each listed pair an edge from key
		// to value: a to b, a to c and b to c give 3 vertices and 3 edges.
		UnweightedDirectedGraph<String> graph = new UnweightedDirectedGraph<String>(targets);
		Map<String, DirectedVertex<String>> vertices = byData(graph);
		assertEquals(3, graph.getVertices().size());
		assertEquals(3, graph.getEdges().size());
		assertEquals(set(vertices.get("b"), vertices.get("c")), vertices.get("a").getOutgoingAdjacentVertices());
		assertEquals(set(vertices.get("c")), vertices.get("b").getOutgoingAdjacentVertices());

		ListMultiMap<String, Pair<String, Double>> weighted = new ListMultiMap<String, Pair<String, Double>>();
		weighted.put("a", new Pair<String, Double>("b", 2.0));
		weighted.put("b", new Pair<String, Double>("a", 5.0));
		weighted.put("b", new Pair<String, Double>("c", 1.0));
		// Each Pair holds the target on the left and the weight on the right, and a key listed
		// twice yields one edge per entry, as b does here.
		WeightedDirectedGraph<String> weightedGraph = new WeightedDirectedGraph<String>(weighted);
		Map<String, Double> expected = new HashMap<String, Double>();
		expected.put("ab", 2.0);
		expected.put("ba", 5.0);
		expected.put("bc", 1.0);
		assertEquals(3, weightedGraph.getVertices().size());
		assertEquals(expected, weights(weightedGraph));
	}
}
