package lib.easyjava.graph.directed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lib.easyjava.graph.UnweightedGraph;
import lib.easyjava.graph.Vertex;
import lib.easyjava.type.MultiMap;

public class UnweightedDirectedGraph<T> extends DirectedGraph<T> implements UnweightedGraph<T> {

	private static final long serialVersionUID = 8379022390500653122L;
	
	///////////////////
	// CONSTRUCTORS //
	/////////////////
	
	public UnweightedDirectedGraph() {
		super();
	}
	
	public UnweightedDirectedGraph(Collection<T> objects) {
		super(objects);
	}
	
	
	/**
	 * Fill the graph using an existing {@code MultiMap<T1, T2>}.
	 * @param map Maps sources as keys and destinations as values
	 */
	public UnweightedDirectedGraph(MultiMap<T, T> map) {
		this();
		
		Map<T, UnweightedDirectedVertex<T>> vertices = new HashMap<T, UnweightedDirectedVertex<T>>();
		UnweightedDirectedVertex<T> source, target;
		
		for(T sourceData : map.keySet()) {
			source = vertices.get(sourceData);
			
			if(source == null) {
				source = addVertex(sourceData);
				vertices.put(sourceData, source);
			}
			
			for(T targetData : map.get(sourceData)) {
				target = vertices.get(targetData);
				
				if(target == null) {
					target = addVertex(targetData);
					vertices.put(targetData, target);
				}
				
				addEdge(source, target);
			}
		}
	}
	
	
	//////////////
	// METHODS //
	////////////
	
	@Override
	public DirectedEdge<T> addEdge(Vertex<T> source, Vertex<T> target) {
		if(!(source instanceof UnweightedDirectedVertex)) {
			throw new IllegalArgumentException("Source vertex is of the wrong type!");
		}
		
		if(!(target instanceof UnweightedDirectedVertex)) {
			throw new IllegalArgumentException("Target vertex is of the wrong type!");
		}
		
		UnweightedDirectedVertex<T> unweightedDirectedSource = (UnweightedDirectedVertex<T>) source;
		UnweightedDirectedVertex<T> unweightedDirectedTarget = (UnweightedDirectedVertex<T>) target;
		
		DirectedEdge<T> newEdge = new DirectedEdge<T>(this, unweightedDirectedSource, unweightedDirectedTarget);

		unweightedDirectedSource.outgoingEdges.add(newEdge);
		unweightedDirectedTarget.incomingEdges.add(newEdge);
		
		edges.add(newEdge);
		
		return newEdge;
	}
	
	/**
	 * Creates a new {@code UnweightedDirectedVertex<T>} carrying the given {@code T}
	 * object, assigns it to this {@code UnweightedDirectedGraph<T>} and adds it to the vertex set
	 * of this graph.<br>
	 * @param data The object this new {@code UnweightedDirectedVertex<T>}
	 *  should carry. 
	 */
	@Override
	public UnweightedDirectedVertex<T> addVertex(T data) {
		UnweightedDirectedVertex<T> newVertex = new UnweightedDirectedVertex<T>(this, data);
		vertices.add(newVertex);
		
		return newVertex;
	}

}
