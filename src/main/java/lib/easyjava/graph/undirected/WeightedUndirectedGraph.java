package lib.easyjava.graph.undirected;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lib.easyjava.graph.Vertex;
import lib.easyjava.graph.WeightedGraph;
import lib.easyjava.type.MultiMap;
import lib.easyjava.type.Pair;

public class WeightedUndirectedGraph<T> extends UndirectedGraph<T> implements WeightedGraph<T> {

	private static final long serialVersionUID = -407448011159008950L;
			
	/**
	 * Creates an empty graph.
	 */
	public WeightedUndirectedGraph() {
		super();
	}
	
	/**
	 * Creates a graph with a vertex for each of the specified objects.
	 * @param objects The values to put on each vertex, which may be null (do
	 * not have to be unique)
	 */
	public WeightedUndirectedGraph(Collection<T> objects) {
		super(objects);
	}
	
	/**
	 * Creates a graph with a vertex for each key in the adjacency list, whose
	 * edges are defined by the list itself.
	 * @param adjacencyList The map defining the edges of the graph
	 */
	public WeightedUndirectedGraph(MultiMap<T, Pair<T, Double>> adjacencyList) {
		super();
		Map<T, WeightedUndirectedVertex<T>> vertices = new HashMap<>();
		
		// Add a vertex for each key in the list
		for (T key : adjacencyList.keySet()) {
			WeightedUndirectedVertex<T> vertex = vertices.get(key);
			if (vertex == null) {
				vertex = addVertex(key);
				vertices.put(key, vertex);
			}
			
			// Add each value on that key as an adjacent vertex (and create if
			// it doesn't exist)
			for (Pair<T, Double> weightedEdge : adjacencyList.get(key)) {
				WeightedUndirectedVertex<T> adjacentVertex = vertices.get(weightedEdge.getLeft());
				if (adjacentVertex == null) {
					adjacentVertex = addVertex(weightedEdge.getLeft());
					vertices.put(weightedEdge.getLeft(), adjacentVertex);
				}
				
				addEdge(vertex, adjacentVertex, weightedEdge.getRight());
			}
		}
	}
	
	@Override
	public WeightedUndirectedEdge<T> addEdge(Vertex<T> v1, Vertex<T> v2, double weight) {
		if (!(v1 instanceof WeightedUndirectedVertex<?>)) {
			throw new IllegalArgumentException(" vertex is of the wrong type!");
		}
		
		if (!(v2 instanceof WeightedUndirectedVertex<?>)) {
			throw new IllegalArgumentException("other vertex is of the wrong type!");
		}
		
		WeightedUndirectedVertex<T> vertex1 = (WeightedUndirectedVertex<T>) v1;
		WeightedUndirectedVertex<T> vertex2 = (WeightedUndirectedVertex<T>) v2;
		
		WeightedUndirectedEdge<T> newEdge = new WeightedUndirectedEdge<>(this, vertex1, vertex2, weight);
		vertex1.edges.add(newEdge);
		vertex2.edges.add(newEdge);
		this.edges.add(newEdge);
		return newEdge;
	}
	
	@Override
	public WeightedUndirectedVertex<T> addVertex(T enclosedValue) {
		WeightedUndirectedVertex<T> vertex = new WeightedUndirectedVertex<>(this, enclosedValue);
		this.vertices.add(vertex);
		return vertex;
	}
	
}
