package lib.easyjava.graph;

import java.util.Set;

/**
 * A vertex is the abstraction of a <strong>node</strong> inside a graph.
 * It has no sense to have a vertex outside a graph.
 * @param <T> The element type this vertex should store
 * @see lib.easyjava.graph.Edge
 */
public abstract class Vertex<T> extends GraphComponent {

	private static final long serialVersionUID = 5691859722209133232L;

	////////////////
	// PROPERTY //
	//////////////
	
	/**
	 * The data carried by this vertex
	 */
	private T data;
	
	
	////////////////
	// PROPERTY //
	//////////////
	
	/**
	 * The data this vertex is carrying.<br>
	 * Values can be modified by calling {@code setData}.
	 */
	public T getData() {
		// Returns the stored reference itself, so changes to a mutable data object show through
		// this vertex.
		return data;
	}
	
	
	///////////////////
	// CONSTRUCTORS //
	/////////////////
	
	protected Vertex(Graph<T> graph, T data) {
		super(graph);
		// Data may be null; nothing here checks it.
		this.data = data;
	}
	

	//////////////
	// METHODS //
	////////////
	
    /**
     * Retrieves a {@code Set<Vertex<T>>} containing all
     * vertices adjacent to this vertex.<br>
     * The way the adjacent vertices meant to be is based on
     * the implementation of the concrete graph carrying this one.<br>
     * In a directed graph, 'adjacent' must be considered as the
     * vertices that this vertex can <strong>reach</strong>.
     */
    public abstract Set<? extends Vertex<T>> getAdjacentVertices();
	
	/**
	 * Retrieves all meaningful edges connected to this vertex.<br>
	 * Meaningful edges vary depending on how the subclass of this vertex
	 * defines them. In an undirected graph, this should return any edge 
	 * connected to this vertex.<br>
	 * In a directed graph and depending on the concrete vertex, only
	 * <strong>incoming</strong> or only <strong>outgoing</strong> thus,
	 * not both, may be returned.<br>
	 * In other words, all edges that represents the relationship between
	 * this vertex and the adjacent ones are returned.
	 * @see lib.easyjava.graph.Edge
	 * @see lib.easyjava.graph.Vertex#getAdjacentVertices()
	 */
	public abstract Set<? extends Edge<T>> getEdges();
	
	/**
	 * Removes all <strong>meaningful</strong> edges from this {@code Vertex}.
	 * @see lib.easyjava.graph.Vertex#getEdges()
	 */
	public abstract void removeAllEdges();
	
	/**
	 * Changes the data this vertex is holding.
	 */
	public void setData(T data) {
		// Only the payload changes; edges and adjacency are left untouched.
		this.data = data;
	}

	/**
	 * Retrieves a textual representation of this {@code Vertex}.<br>
	 * {@link Object#toString()}, in this case, is called upon
	 * the data received by this vertex constructor.
	 */
	@Override
	public String toString() {
		// String.valueOf turns null data into the text "null" instead of throwing a
		// NullPointerException.
		return String.valueOf(data);
	}
}
