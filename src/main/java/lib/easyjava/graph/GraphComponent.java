package lib.easyjava.graph;

import java.io.Serializable;

/**
 * This class is intended to represent any component
 * that belongs to a single graph.<br>
 * Since graphs are collections of nodes (vertices) and 
 * edges, isn't neither possible nor valid to share 
 * these components between different graphs.<br>
 * Hence, this class have the purpose to provide a way
 * to keep the knowledge about which graph components
 * belongs to and prevent them to be shared.
 */
public abstract class GraphComponent implements Serializable {
	
	private static final long serialVersionUID = -8383992780607555702L;

	///////////////
	// MEMBERS //
	/////////////
	
	/**
	 * The graph that this component belongs to.<br>
	 * It is set once on construction and only cleared
	 * (set to {@code null}) when this component is removed
	 * from its graph.
	 */
	private Graph<?> owningGraph;
	
	
	///////////////////
	// CONSTRUCTORS //
	/////////////////
	
	protected GraphComponent(Graph<?> owningGraph) {
		if(owningGraph == null) {
			throw new IllegalArgumentException("Owning Graph can't be null!");
		}
		
		this.owningGraph = owningGraph;
	}
	
	//////////////
	// METHODS //
	////////////
	
	/**
	 * Tells whether this component was created from a certain graph.<br> 
	 */
	public boolean fromGraph(Graph<?> graph) {
		if(owningGraph == null) {
			return false;
		} else {
			return owningGraph.equals(graph);
		}
	}

	/**
	 * Tells whether this component was created from the same
	 * graph as another.
	 */
	public boolean fromSameGraphAs(GraphComponent graphComponent) {
		if(owningGraph == null) {
			return false;
		} else {
			return owningGraph.equals(graphComponent.owningGraph);
		}
	}
	
	/**
	 * Removes the association between the owning {@code Graph}
	 * and this {@code GraphComponent},
	 * essentially setting {@code owningGraph} to null.<br>
	 * Subclasses should, before calling {@code super},
	 * remove from their owning {@code Graph} data structure
	 * and their nested components.
	 * @see lib.easyjava.graph.GraphComponent#owningGraph
	 */
	public void removeFromGraph() {
		this.owningGraph = null;
	}

	/**
	 * Retrieves a {@code String} representation of
	 * this graph component.<br>
	 * No assumption is made about it identity and/or id,
	 * this is a simple representation of common components
	 * such as vertices and edges.<br>
	 * Such assumption can be made from subclasses.
	 */
	@Override
	public String toString() {
		return "GraphComponent from " + owningGraph;
	}
}
