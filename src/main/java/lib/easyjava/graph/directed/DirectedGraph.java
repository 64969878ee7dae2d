package lib.easyjava.graph.directed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import lib.easyjava.graph.Graph;

public abstract class DirectedGraph<Element> implements Graph<Element> {

	private static final long serialVersionUID = -1251829538151446709L;
	
	///////////////
	// MEMBERS //
	/////////////
	
	/**
	 * Holds all edges belonging to this graph.
	 */
	protected Set<DirectedEdge<Element>> edges;
	
	/**
	 * Holds all vertices belonging to this graph.
	 */
	protected Set<DirectedVertex<Element>> vertices;
	
	
	////////////////
	// PROPERTY //
	//////////////
	
	/**
	 * Retrieves an <strong>unmodifiable</strong> view of {@code edges}.<br>
	 * The returned {@code Set<Edge<Element>>} should only be used to get the
	 * edges logically belonging to this graph. 
	 */
	@Override
	public Set<DirectedEdge<Element>> getEdges() {
		return Collections.unmodifiableSet(edges);
	}
	
	/**
	 * Retrieves an <strong>unmodifiable</strong> view of {@code vertices}.<br>
	 * The returned {@code Set<Vertex<Element>>} should only be used to get the
	 * vertices logically belonging to this graph. 
	 */
	@Override
	public Set<DirectedVertex<Element>> getVertices() {
		return Collections.unmodifiableSet(vertices);
	}

	
	///////////////////
	// CONSTRUCTORS //
	/////////////////
	
	public DirectedGraph() {
		vertices = new HashSet<DirectedVertex<Element>>();
		edges = new HashSet<DirectedEdge<Element>>();
	}
	
	public DirectedGraph(Collection<Element> elements) {
		this();
		
		if(elements != null) {
			for(Element element : elements) {
				addVertex(element);
			}
		}
	}

	
	//////////////
	// METHODS //
	////////////
	
	/**
	 * Removes all edges from this graph.
	 */
	@Override
	public void removeAllEdges() {
		List<DirectedEdge<Element>> tmpEdges = new LinkedList<DirectedEdge<Element>>();
		tmpEdges.addAll(edges);
		
		while(!tmpEdges.isEmpty()) {
			tmpEdges.get(0).removeFromGraph();
			tmpEdges.remove(0);
		}
	}
	
	/**
	 * Removes all vertices from this graph.
	 */
	@Override
	public void removeAllVertices() {
		List<DirectedVertex<Element>> tmpVertices = new LinkedList<DirectedVertex<Element>>();
		tmpVertices.addAll(vertices);
		
		while(!tmpVertices.isEmpty()) {
			tmpVertices.get(0).removeFromGraph();
			tmpVertices.remove(0);
		}
	}
	
	/**
	 * Retrieves a textual representation of this graph.<br>
	 * By formal definition, a 'graph' is a data-structure containing
	 * vertices and edges. So this method provides useful information
	 * of what's contained inside this graph.
	 */
	@Override
	public String toString() {
		return "Directed graph containing " + vertices.size() + " vertices and " + edges.size() + " edges";
	}

}
