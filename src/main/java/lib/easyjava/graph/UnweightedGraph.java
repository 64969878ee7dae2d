/*
 * Graphs whose edges carry no weight add edges from two vertices alone.
 */
package lib.easyjava.graph;

public interface UnweightedGraph<T> extends Graph<T> {

	///////////////
	// METHODS //
	/////////////
	
	public abstract Edge<T> addEdge(Vertex<T> source, Vertex<T> target);
}
