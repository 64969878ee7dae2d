package lib.easyjava.graph.directed;

import lib.easyjava.graph.UnweightedVertex;
import lib.easyjava.graph.Vertex;

/**
 * 
 * @param <Element> The type of the objects carried by this {@code DirectedVertex}.
 */
public class UnweightedDirectedVertex<Element> extends DirectedVertex<Element> implements UnweightedVertex<Element> {
	
	private static final long serialVersionUID = 45039721891093901L;
	
	///////////////
	// MEMBERS //
	/////////////
	
	/**
	 * The graph owning this {@code DirectedVertex}
	 */
	private final UnweightedDirectedGraph<Element> owningGraph;
	

	////////////////////
	// CONSTRUCTORS //
	/////////////////
	
	protected UnweightedDirectedVertex(UnweightedDirectedGraph<Element> owningGraph, Element data) { 
		super(owningGraph, data);
		
		this.owningGraph = owningGraph;
	}

	
	//////////////
	// METHODS //
	////////////
	
	/**
	 * Adds a new edge to the owning graph.<br>
	 * Since the edges created with this method are outgoing edges
	 * (this vertex points to all destination vertices) the order
	 * follows the 'from ... to...' behavior.
	 * @param vertex The target for the new edge.
	 * @return The created edge.
	 */
	@Override
	public DirectedEdge<Element> connectTo(Vertex<Element> vertex) {
		return owningGraph.addEdge(this, vertex);
	}

}
