package lib.easyjava.graph.undirected;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import lib.easyjava.graph.Weighted;

public class UndirectedGraphTest {

	static Set<Object> set(Object... items) {
		return new HashSet<Object>(Arrays.asList(items));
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
}
