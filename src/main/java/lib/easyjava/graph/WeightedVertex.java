package lib.easyjava.graph;

public interface WeightedVertex<T> {

	///////////////
	// METHODS //
	/////////////
	
	/**
	 * Connects this {@code Vertex} to another one.<br>
	 * What <strong>exactly</strong> is meant to be "connect" depends on the kind of graph.<br>
	 * In a directly graph, a connection between {@code vertex1} and {@code vertex2} 
	 * must be assumed as a connection <strong>from</strong> {@code vertex1} to {@code vertex2}.
	 */
	public abstract Edge<T> connectTo(Vertex<T> vertex, double weight);
}
