/*
 * Builds a directed graph whose edges carry a double weight. addVertex registers each new vertex
 * in the inherited vertices collection, and addEdge links two such vertices through their outgoing
 * and incoming edge lists and the inherited edges collection. The adjacency constructor creates
 * one vertex per distinct data value, then one weighted edge per listed pair.
 */
package lib.easyjava.graph.directed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lib.easyjava.graph.Vertex;
import lib.easyjava.graph.WeightedGraph;
import lib.easyjava.type.MultiMap;
import lib.easyjava.type.Pair;

public class WeightedDirectedGraph<T> extends DirectedGraph<T> implements WeightedGraph<T> {
	
	private static final long serialVersionUID = 7335861539626736060L;
	
	///////////////////
	// CONSTRUCTORS //
	/////////////////
	
	public WeightedDirectedGraph() {
		super();
	}
	
	public WeightedDirectedGraph(Collection<T> objects) {
		super(objects);
	}
	
	public WeightedDirectedGraph(MultiMap<T, Pair<T, Double>> verticesWithAdiacence) {
		this();
		
		// Maps data to its vertex so that a value appearing as both a source and a target gets one
		// vertex, not two.
		Map<T, WeightedDirectedVertex<T>> vertices = new HashMap<T, WeightedDirectedVertex<T>>();
		WeightedDirectedVertex<T> source, target;
		
		for(T sourceData : verticesWithAdiacence.keySet()) {
			source = vertices.get(sourceData);
			
			if(source == null) {
				source = addVertex(sourceData);
				vertices.put(sourceData, source);
			}
			
			// Each pair holds the target data on the left and the edge weight on the right;
			// duplicate pairs add parallel edges.
			for(Pair<T, Double> targetData : verticesWithAdiacence.get(sourceData)) {
				target = vertices.get(targetData.getLeft());
				
				if(target == null) {
					target = addVertex(targetData.getLeft());
					vertices.put(targetData.getLeft(), target);
				}
				
				addEdge(source, target, targetData.getRight());
			}
		}
	}

	
	//////////////
	// METHODS //
	////////////
	
	/**
	 * Adds a new {@code WeightedDirectedEdge} to this graph.<br>
	 * @param source Source vertex
	 * @param target Target vertex
	 * @param weight Weight of the new edge
	 * @return The created {@code WeightedDirectedEdge}
	 */
	@Override
	public WeightedDirectedEdge<T> addEdge(Vertex<T> source, Vertex<T> target, double weight) {
		// Only vertices of this class have the outgoing and incoming edge lists updated below, so
		// any other vertex type is rejected.
		if(!(source instanceof WeightedDirectedVertex)) {
			throw new IllegalArgumentException("Source vertex is of the wrong type!");
		}
		
		if(!(target instanceof WeightedDirectedVertex)) {
			throw new IllegalArgumentException("Target vertex is of the wrong type!");
		}
		
		WeightedDirectedVertex<T> weightedDirectedSource = (WeightedDirectedVertex<T>) source;
		WeightedDirectedVertex<T> weightedDirectedTarget = (WeightedDirectedVertex<T>) target;
		
		WeightedDirectedEdge<T> newEdge = new WeightedDirectedEdge<T>(this, weightedDirectedSource, weightedDirectedTarget, weight);

		// Both endpoint lists are updated so the edge can be reached from either end.
		weightedDirectedSource.outgoingEdges.add(newEdge);
		weightedDirectedTarget.incomingEdges.add(newEdge);
		
		edges.add(newEdge);
		
		return newEdge;
	}

	
	/**
	 * Adds a vertex to the graph.<br>
	 * Returns the newly created {@code WeightedDirectedVertex}.
	 */
	@Override
	public WeightedDirectedVertex<T> addVertex(T data) {
		WeightedDirectedVertex<T> newVertex = new WeightedDirectedVertex<T>(this, data);
		vertices.add(newVertex);
		
		return newVertex;
	}

}
