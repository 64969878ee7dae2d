package lib.easyjava.graph.directed;

import lib.easyjava.graph.Vertex;
import lib.easyjava.graph.WeightedVertex;

public class WeightedDirectedVertex<Element> extends DirectedVertex<Element> implements WeightedVertex<Element> {
	
	private static final long serialVersionUID = 1393446152749011101L;

	///////////////
	// MEMBERS //
	/////////////
	
	/**
	 * The graph owning this {@code DirectedVertex}
	 */
	private final WeightedDirectedGraph<Element> owningGraph;
	
	
	////////////////////
	// CONSTRUCTORS //
	/////////////////
	
	protected WeightedDirectedVertex(WeightedDirectedGraph<Element> owningGraph, Element data) {
		super(owningGraph, data);
		
		this.owningGraph = owningGraph;
	}
	
	//////////////
	// METHODS //
	////////////

	/**
	 * Adds a new edge from this vertex to {@code vertex} in the owning graph.<br>
	 * Ideally, this method should be called in a <strong>from ... to ...</strong>
	 * manner.
	 * @param vertex The target for the new edge.
	 * @param weight The weight for the new edge.
	 * @return The newly created {@code WeightedDirectedEdge<T>} which
	 *  is already added to the {@code owningGraph} instance.  
	 */
	@Override
	public DirectedEdge<Element> connectTo(Vertex<Element> vertex, double weight) {
		return owningGraph.addEdge(this, vertex, weight);
	}
}
