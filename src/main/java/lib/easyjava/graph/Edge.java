package lib.easyjava.graph;

/**
 * An edge is the entity that connects two vertices in any graph.<br>
 * It has no sense to have an edge outside a graph because it alone has no meaning.
 * @see lib.easyjava.graph.Vertex
 */
public abstract class Edge<T> extends GraphComponent {

	private static final long serialVersionUID = 2533861077787252766L;

	///////////////////
	// CONSTRUCTORS //
	/////////////////
	
	protected Edge(Graph<T> owningGraph) {
		super(owningGraph);
	}
}
