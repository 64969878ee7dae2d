package lib.easyjava.graph.undirected;

import lib.easyjava.graph.Edge;
import lib.easyjava.type.Pair;
import lib.easyjava.type.UnmodifiablePair;

/**
 * An entity which describes the connection between two vertices that is not
 * one-sided, i.e., any information should be able to go from one to another and
 * back.
 * 
 * @param <T> The type of the values held by vertices that connect to this edge
 */
public class UndirectedEdge<T> extends Edge<T> {
	
	/**
	 * Default UID
	 */
	private static final long serialVersionUID = 248305893855449674L;
	
	/** The graph this edge is part of */
	private UndirectedGraph<T> owningGraph;
	
	/**
	 * The vertices bounding the edge
	 */
	protected final Pair<UndirectedVertex<T>, UndirectedVertex<T>> vertices;
	
	/**
	 * Creates a new edge that bounds the two specified vertices.
	 * 
	 * @param v1 The first vertex bounding the edge, which must not be {@code null} and must be
	 *        from the same graph as <i>v2</i>
	 * @param v2 The second vertex bounding the edge, which must not be {@code null} and must be
	 *        from the same graph as <i>v1</i>
	 */
	protected UndirectedEdge(UndirectedGraph<T> parent, UndirectedVertex<T> v1, UndirectedVertex<T> v2) {
		super(parent);
		this.owningGraph = parent;
		
		if (v1 == null)
			throw new IllegalArgumentException("First vertex can't be null!");
		if (v2 == null)
			throw new IllegalArgumentException("Second vertex can't be null!");
		// The null checks come first so that calling fromSameGraphAs on v1 cannot throw a
		// NullPointerException.
		if (!v1.fromSameGraphAs(v2))
			throw new IllegalArgumentException("Both vertices must be from the same graph!");
		
		this.vertices = new Pair<>(v1, v2);
	}
	
	/**
	 * Retrieves one of the two vertices that this edge connects. If the
	 * specified vertex does not touch this edge, then the other vertex touching
	 * this edge is returned.
	 * 
	 * @param vertex The vertex to ignore, as only the other one is returned
	 * @return The vertex at the end of this edge that is not the specified
	 * one, or the first vertex if the argument does not touch this edge
	 */
	public UndirectedVertex<T> getOtherVertex(UndirectedVertex<T> vertex) {
		// A vertex that does not touch this edge fails the left-end test, so the left end is
		// returned. For a loop, both ends are the same vertex, so that vertex comes back.
		return vertices.getLeft().equals(vertex) ? vertices.getRight() : vertices.getLeft();
	}
	
	/**
	 * Retrieves both of the vertices this edge connects, without allowing one
	 * to change which vertices are on the edge.
	 * 
	 * @return An immutable view of the two vertices touching this edge
	 */
	public UnmodifiablePair<UndirectedVertex<T>, UndirectedVertex<T>> getVertices() {
		return new UnmodifiablePair<>(vertices);
	}
	
	@Override
	public void removeFromGraph() {
		// A second call is a no-op, because the ends are already cleared by then.
		if (owningGraph == null)
			return;
		
		// Remove references to this edge from the vertices it touches
		vertices.getLeft().edges.remove(this);
		vertices.getRight().edges.remove(this);
		// The ends are cleared only after both vertices have dropped this edge, since those
		// references are needed to reach their edge sets.
		vertices.setLeft(null);
		vertices.setRight(null);
		
		// Remove this edge from the owning graph and mark it as having no graph
		owningGraph.edges.remove(this);
		owningGraph = null;
		
		super.removeFromGraph();
	}
	
	/**
	 * Replaces any end of this edge that is pointing to the first specified
	 * vertex so that it points to the second instead. The second vertex
	 * effectively takes the place of the first on this edge.
	 * @param toRemove The vertex that is to be removed from this edge
	 * @param newVertex The new vertex to put in its place
	 * @throws IllegalArgumentException If the vertex to remove is not on this edge, or
	 * if the replacement vertex is {@code null}
	 */
	public void replaceVertex(UndirectedVertex<T> toRemove, UndirectedVertex<T> newVertex) {
		if (newVertex == null)
			throw new IllegalArgumentException("New vertex can't be null!");
		
		// The left end is tested first. When it matches, a loop gets both ends replaced while
		// toRemove drops the edge only once.
		if (vertices.getLeft().equals(toRemove)) {
			toRemove.edges.remove(this);
			newVertex.edges.add(this);
			vertices.setLeft(newVertex);
			// A loop's other end is the same vertex
			if (vertices.getRight().equals(toRemove))
				vertices.setRight(newVertex);
		} else if (vertices.getRight().equals(toRemove)) {
			toRemove.edges.remove(this);
			newVertex.edges.add(this);
			vertices.setRight(newVertex);
		} else
			throw new IllegalArgumentException("Can't replace a vertex that doesn't touch the edge!");
	}
	
	@Override
	public String toString() {
		// Once the edge is removed from its graph, both ends print as "null".
		return vertices.getLeft() + " ----- " + vertices.getRight();
	}
	
}
