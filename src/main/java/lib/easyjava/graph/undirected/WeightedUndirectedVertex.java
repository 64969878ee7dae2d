package lib.easyjava.graph.undirected;

import lib.easyjava.graph.Vertex;
import lib.easyjava.graph.WeightedVertex;

/**
 * A vertex that is contained within a weighted undirected graph.
 * @param <T> The type of the object this vertex contains
 */
public class WeightedUndirectedVertex<T> extends UndirectedVertex<T> implements WeightedVertex<T> {
	
	private static final long serialVersionUID = 4060709759991755619L;
	
	/**
	 * The graph that owns this vertex
	 */
	private final WeightedUndirectedGraph<T> owningGraph;
	
	/**
	 * Creates a new vertex that encloses the specified value with no edges 
	 * attached to it.
	 * @param enclosedValue The value to enclose, which may be null and does
	 * not have to be unique
	 */
	protected WeightedUndirectedVertex(WeightedUndirectedGraph<T> owningGraph, T enclosedValue) {
		super(owningGraph, enclosedValue);
		this.owningGraph = owningGraph;
	}
	
	@Override
	public UndirectedEdge<T> connectTo(Vertex<T> otherVertex, double weight) {
		return owningGraph.addEdge(this, otherVertex, weight);
	}
	
}
