package lib.easyjava.graph.directed;

import lib.easyjava.graph.Edge;
import lib.easyjava.graph.Vertex;

/**
 * Edge for a directed graph.<br>
 * The main point of this class is that it stores the information of the 
 * direction of the edge.
 * @see lib.easyjava.graph.Edge
 */
public class DirectedEdge<T> extends Edge<T> {
	
	private static final long serialVersionUID = -8517040038695255427L;
	
	///////////////
	// MEMBERS //
	/////////////
	
	/**
	 * The graph this {@code Edge} belongs to.<br>
	 * This is null when this {@code Edge} is removed from this graph
	 * by calling any method which implies the removal of its logical representation:
	 * {@link #removeFromGraph()}
	 */
	private DirectedGraph<T> owningGraph;
	
	/**
	 * The {@code Vertex<T>} that this edge comes from.
	 * @see lib.easyjava.graph.directed.DirectedEdge#target
	 */
	protected DirectedVertex<T> source;
	
	/**
	 * The {@code Vertex<T>} that this edge goes to.
	 * @see lib.easyjava.graph.directed.DirectedEdge#source
	 */
	protected DirectedVertex<T> target;

	
	///////////////////
	// CONSTRUCTORS //
	/////////////////
	
	/**
	 * Protected constructor since this {@code Edge<T>} is meant to
	 * be created by its owning graph.
	 */
	protected DirectedEdge(DirectedGraph<T> owningGraph, DirectedVertex<T> source, DirectedVertex<T> target) {
		super(owningGraph);
		
		this.owningGraph = owningGraph;
		
		if(source == null) {
			throw new IllegalArgumentException("Source can't be null!");
		}
		
		if(target == null) {
			throw new IllegalArgumentException("Target can't be null!");
		}
		
		if(!source.fromSameGraphAs(target)) {
			throw new IllegalArgumentException("Source and Target must be from the same graph!");
		}

		this.source = source;
		this.target = target;
	}

	
	////////////////
	// PROPERTY //
	//////////////
	
	/**
	 * Retrieves the source {@code Vertex<T>} of this {@code Edge<T>}.
	 * @see lib.easyjava.graph.directed.DirectedEdge#source
	 */
	public DirectedVertex<T> getSource() {
		return source;
	}
	
	/**
	 * Retrieves the target {@code Vertex<T>} of this {@code Edge<T>}.
	 * @see lib.easyjava.graph.directed.DirectedEdge#target
	 */
	public DirectedVertex<T> getTarget() {
		return target;
	}
	
	
	//////////////
	// METHODS //
	////////////

	/**
	 * Removed this {@code DirectedEdge} from the owning {@code Graph}.<br>
	 * Performs the following operations:<br>
	 * - Removes this {@code DirectedEdge} from {@code target} and {@code source} incoming/outgoing edges<br>
	 * - Removes this {@code DirectedEdge} from the owning {@code Graph} edges set<br>
	 * - Sets {@code DirectedEdge#owningGraph} to {@code null}
	 */
	@Override
	public void removeFromGraph() {
		if(owningGraph == null) {
			return;
		}
		
		source.outgoingEdges.remove(this);
		target.incomingEdges.remove(this);
		source = null;
		target = null;
		
		owningGraph.edges.remove(this);
		owningGraph = null;
		
		super.removeFromGraph();
	}
	
	/**
	 * Reverses the source and target.<br>
	 * The old source becomes the target and the old target becomes the source,
	 * updating the incoming/outgoing edges of the involved vertices.
	 */
	public void reverse() {
		DirectedVertex<T> oldTarget = target;
		setTarget(source);
		setSource(oldTarget);
	}
	
	/**
	 * Sets the source of this {@code DirectedEdge}.
	 * @param vertex The new {@code Vertex} to use as source
	 * @throws IllegalArgumentException if {@code vertex} is {@code null}
	 */
	public void setSource(Vertex<T> vertex) {
		if(vertex == null) {
			throw new IllegalArgumentException("Can't set source as null!");
		}
		
		if(!(vertex instanceof DirectedVertex)) {
			throw new IllegalArgumentException("Source vertex is of the wrong type!");
		}
		
		if(!vertex.fromSameGraphAs(this)) {
			throw new IllegalArgumentException("New source is not from the same graph!");
		}
		
		DirectedVertex<T> newSource = (DirectedVertex<T>) vertex;
		
		source.outgoingEdges.remove(this);
		newSource.outgoingEdges.add(this);
		source = newSource;
	}
	
	/**
	 * Sets the target of this {@code DirectedEdge}.
	 * @param vertex The new {@code Vertex} to use as target
	 * @throws IllegalArgumentException if {@code vertex} is {@code null}
	 */
	public void setTarget(Vertex<T> vertex) {
		if(vertex == null) {
			throw new IllegalArgumentException("Can't set target as null!");
		}
		
		if(!(vertex instanceof DirectedVertex)) {
			throw new IllegalArgumentException("Target vertex is of the wrong type!");
		}
		
		if(!vertex.fromSameGraphAs(this)) {
			throw new IllegalArgumentException("New target is not from the same graph!");
		}
		
		DirectedVertex<T> newTarget = (DirectedVertex<T>) vertex;
		
		target.incomingEdges.remove(this);
		newTarget.incomingEdges.add(this);
		target = newTarget;
	}
	
	/**
	 * Retrieves a textual representation of this {@code DirectedEdge<T>}.<br>
	 * A {@code DirectedEdge<T>} is represented in the form of a shaft.
	 */
	@Override
	public String toString() {
		return source + " -----> " + target;
	}
}
