package lib.easyjava.graph.directed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import lib.easyjava.graph.Weighted;

public class DirectedGraphTest {

	static Set<Object> set(Object... items) {
		return new HashSet<Object>(Arrays.asList(items));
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
}
