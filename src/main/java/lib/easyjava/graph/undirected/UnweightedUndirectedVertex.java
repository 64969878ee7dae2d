package lib.easyjava.graph.undirected;

import lib.easyjava.graph.UnweightedVertex;
import lib.easyjava.graph.Vertex;

/**
 * A vertex that is contained within an unweighted undirected graph.
 * @param <T> The type of the object this vertex contains
 */
public class UnweightedUndirectedVertex<T> extends UndirectedVertex<T> implements UnweightedVertex<T> {
	
	private static final long serialVersionUID = 3679401178049808823L;
	
	/**
	 * The graph that owns this vertex
	 */
	private final UnweightedUndirectedGraph<T> owningGraph;
	
	/**
	 * Creates a new vertex that encloses the specified value with no edges 
	 * attached to it.
	 * @param enclosedValue The value to enclose, which may be null and does
	 * not have to be unique
	 */
	protected UnweightedUndirectedVertex(UnweightedUndirectedGraph<T> owningGraph, T enclosedValue) {
		super(owningGraph, enclosedValue);
		this.owningGraph = owningGraph;
	}
	
	@Override
	public UndirectedEdge<T> connectTo(Vertex<T> otherVertex) {
		return owningGraph.addEdge(this, otherVertex);
	}
	
}
