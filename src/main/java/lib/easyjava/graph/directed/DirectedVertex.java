package lib.easyjava.graph.directed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import lib.easyjava.graph.Vertex;

public abstract class DirectedVertex<T> extends Vertex<T> {

	private static final long serialVersionUID = 5158563791496209387L;

	/**
	 * Edges coming into this node (vertex)
	 */
	protected Set<DirectedEdge<T>> incomingEdges;
	
	/**
	 * Edges going out from this vertex
	 */
	protected Set<DirectedEdge<T>> outgoingEdges;
	
	/**
	 * The graph owning this {@code DirectedVertex}
	 */
	private DirectedGraph<T> owningGraph;

	
	////////////////////
	// CONSTRUCTORS //
	/////////////////
	
	protected DirectedVertex(DirectedGraph<T> owningGraph, T data) {
		super(owningGraph, data);
		
		// Stored separately so removeFromGraph can reach owningGraph.vertices and mark itself
		// detached by setting this to null.
		this.owningGraph = owningGraph;
		
		incomingEdges = new HashSet<DirectedEdge<T>>();
		outgoingEdges = new HashSet<DirectedEdge<T>>();
	}

	
	//////////////
	// METHODS //
	////////////
	
	/**
	 * Retrieves adjacent vertices reachable with outgoing edges or incoming edges.<br>
	 * In other words, returns all vertices connected to this vertex through any one edge.
	 * @see lib.easyjava.graph.directed.DirectedVertex#getIncomingAdjacentVertices()
	 * @see lib.easyjava.graph.directed.DirectedVertex#getOutgoingAdjacentVertices()
	 */
	@Override
	public Set<DirectedVertex<T>> getAdjacentVertices() {
		// The HashSet keeps each neighbour once, even if it is reached in both directions or by
		// parallel edges. A self-loop adds this vertex itself.
		Set<DirectedVertex<T>> adjacentVertices = new HashSet<DirectedVertex<T>>();
		
		for(DirectedEdge<T> outgoingEdge : outgoingEdges) {
			adjacentVertices.add(outgoingEdge.target);
		}
		
		for(DirectedEdge<T> incomingEdge : incomingEdges) {
			adjacentVertices.add(incomingEdge.source);
		}
		
		// A fresh snapshot; later edge changes are not reflected in it.
		return Collections.unmodifiableSet(adjacentVertices);
	}
	
	/**
	 * Retrieves all edges in/out of this vertex.
	 * @return {@code E U I} where E is the set
	 *  of edges belonging to {@link DirectedVertex#outgoingEdges}
	 *  and I is the set of edges belonging to {@link DirectedVertex#incomingEdges}.
	 */
	@Override
	public Set<DirectedEdge<T>> getEdges() {
		// An edge held in both sets, such as a self-loop, appears only once in the union.
		Set<DirectedEdge<T>> edges = new HashSet<DirectedEdge<T>>();
		
		edges.addAll(incomingEdges);
		edges.addAll(outgoingEdges);
		
		return Collections.unmodifiableSet(edges);
	}
	
	/**
	 * Retrieves all vertices connected to this {@code DirectedVertex} with <strong>incoming</strong> edges.<br>
	 * In other words, this method returns a {@code Set<DirectedVertex>} containing all
	 * source vertices of {@link DirectedVertex#incomingEdges} belonging to this graph.
	 * @return {U(e) | where e is in incomingEdges}
	 */
	public Set<DirectedVertex<T>> getIncomingAdjacentVertices() {
		Set<DirectedVertex<T>> adjacentVertices = new HashSet<DirectedVertex<T>>();
		
		for(DirectedEdge<T> edge : incomingEdges) {
			adjacentVertices.add(edge.source);
		}
		
		return Collections.unmodifiableSet(adjacentVertices);
	}
	
	/**
	 * Retrieves all edges coming into this {@code DirectedVertex}.
	 * @see lib.easyjava.graph.directed.DirectedVertex#incomingEdges
	 */
	public Set<DirectedEdge<T>> getIncomingEdges() {
		// This is a live read-only view, not a snapshot: later edge changes show through it, and
		// removing edges while iterating it fails.
		return Collections.unmodifiableSet(incomingEdges);
	}
	
	/**
	 * Retrieves all vertices connected to this {@code DirectedVertex} with <strong>outgoing</strong> edges.<br>
	 * In other words, this method returns a {@code Set<DirectedVertex>} containing all 
	 * target vertices of {@link DirectedVertex#outgoingEdges} belonging to this graph.
	 * @return {U(e) | where e is in outgoingEdges}
	 */
	public Set<DirectedVertex<T>> getOutgoingAdjacentVertices() {
		Set<DirectedVertex<T>> adjacentVertices = new HashSet<DirectedVertex<T>>();
		
		for(DirectedEdge<T> edge : outgoingEdges) {
			adjacentVertices.add(edge.target);
		}
		
		return Collections.unmodifiableSet(adjacentVertices);
	}
	
	/**
	 * Retrieves all edges going out from this {@code DirectedVertex}.
	 * @return The set of edges exiting this vertex.<br>
	 * @see lib.easyjava.graph.directed.DirectedVertex#outgoingEdges
	 */
	public Set<DirectedEdge<T>> getOutgoingEdges() {
		return Collections.unmodifiableSet(outgoingEdges);
	}
	
	/**
	 * Removes all edges connected to this vertex.
	 */
	@Override
	public void removeAllEdges() {
		// Iterates over a copy because removing an edge also removes it from these sets, and
		// changing a HashSet while iterating it throws ConcurrentModificationException.
		for(DirectedEdge<T> edge : new HashSet<DirectedEdge<T>>(incomingEdges)) {
			edge.removeFromGraph();
		}
		
		for(DirectedEdge<T> edge : new HashSet<DirectedEdge<T>>(outgoingEdges)) {
			edge.removeFromGraph();
		}
	}
	
	/**
	 * Removes all edges coming into this vertex.
	 * @see lib.easyjava.graph.directed.DirectedVertex#incomingEdges
	 */
	public void removeAllIncomingEdges() {
		for(DirectedEdge<T> incomingEdge : new HashSet<DirectedEdge<T>>(incomingEdges)) {
			incomingEdge.removeFromGraph();
		}
	}
	
	/**
	 * Removes all edges going out from this vertex.
	 * @see lib.easyjava.graph.directed.DirectedVertex#outgoingEdges
	 */
	public void removeAllOutgoingEdges() {
		for(DirectedEdge<T> outgoingEdge : new HashSet<DirectedEdge<T>>(outgoingEdges)) {
			outgoingEdge.removeFromGraph();
		}
	}
	
	@Override
	public void removeFromGraph() {
		// maybe this Vertex is already out of any graph
		if(owningGraph == null) {
			// Makes repeated calls a no-op.
			return;
		}
		
		// Removes all edges from this vertex; removing an edge also
		// detaches it from the edge sets of the vertices at both its ends
		for(DirectedEdge<T> outgoingEdge : new HashSet<DirectedEdge<T>>(outgoingEdges)) {
			outgoingEdge.removeFromGraph();
		}
		
		for(DirectedEdge<T> incomingEdge : new HashSet<DirectedEdge<T>>(incomingEdges)) {
			incomingEdge.removeFromGraph();
		}
		
		// The edges are gone before the vertex leaves the graph, so no remaining edge points at a
		// vertex outside it.
		owningGraph.vertices.remove(this);
		// From here on, any further call returns at the null check.
		owningGraph = null;
		
		// Runs last, after both the edges and the vertex-set entry have been removed.
		super.removeFromGraph(); 
	}
}
