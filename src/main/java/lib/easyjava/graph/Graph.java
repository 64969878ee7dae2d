package lib.easyjava.graph;

import java.io.Serializable;
import java.util.Set;

public interface Graph<T> extends Serializable {

	///////////////
	// METHODS //
	/////////////
	
	/**
	 * Creates and adds a new vertex to the graph
	 */
	public Vertex<T> addVertex(T vertexData);

    /**
     * Retrieves a {@code Set<Edge<T>>} containing all
     * edges belonging to this graph. That includes all edges
     * that connects any couple of vertices in the graph.
     */
    public Set<? extends Edge<T>> getEdges();

    /**
     * Retrieves a {@code Set<Vertex<T>>} containing all
     * vertices belonging to this graph.
     */
    public Set<? extends Vertex<T>> getVertices();

    /**
     * Removes all edges from this graph
     */
    public void removeAllEdges();

    /**
     * Removes all vertices (and edges) from this graph
     */
    public void removeAllVertices();
}
