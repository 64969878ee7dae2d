package lib.easyjava.graph.directed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import lib.easyjava.graph.Weighted;

public class DirectedGraphTest {

	static Set<Object> set(Object... items) {
		return new HashSet<Object>(Arrays.asList(items));
	}

	static Map<String, DirectedVertex<String>> byData(DirectedGraph<String> graph) {
		Map<String, DirectedVertex<String>> vertices = new HashMap<String, DirectedVertex<String>>();
		for (DirectedVertex<String> vertex : graph.getVertices()) {
			vertices.put(vertex.getData(), vertex);
		}
		return vertices;
	}

	@Test
	public void weightedGraphKeepsEdgeWeights() {
		WeightedDirectedGraph<String> graph = new WeightedDirectedGraph<String>();
		WeightedDirectedVertex<String> a = graph.addVertex("a"), b = graph.addVertex("b");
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
		WeightedDirectedGraph<String> graph = new WeightedDirectedGraph<String>(Arrays.asList("a", "b", "c"));
		Map<String, DirectedVertex<String>> vertices = byData(graph);
		assertEquals(3, graph.getVertices().size());
		assertEquals(set("a", "b", "c"), vertices.keySet());

		WeightedDirectedEdge<String> edge = graph.addEdge(vertices.get("a"), vertices.get("c"), 3);
		assertEquals(set(vertices.get("c")), vertices.get("a").getOutgoingAdjacentVertices());
		assertEquals(3, edge.getWeight(), 0);
	}
}
