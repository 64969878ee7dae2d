package lib.easyjava.graph;

public interface WeightedGraph<T> extends Graph<T> {

	///////////////
	// METHODS //
	/////////////
	
	/**
	 * Adds a new Edge connecting {@code source} to {@code target} into this graph.
	 * @see lib.easyjava.graph.Edge
	 */
	public abstract Edge<T> addEdge(Vertex<T> source, Vertex<T> target, double weight);
}
