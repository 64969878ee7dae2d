package lib.easyjava.graph.undirected;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import lib.easyjava.graph.Vertex;

/**
 * An entity where {@link UndirectedEdge edges} connect in an undirected graph.
 *
 * @param <T>
 *            The type of the object held by this vertex
 */
public abstract class UndirectedVertex<T> extends Vertex<T> {
    
    /**
     * Default UID
     */
    private static final long serialVersionUID = -4366930308063326198L;
    
    /**
     * The edges that touch this vertex
     */
    protected Set<UndirectedEdge<T>> edges;
    
    /**
     * The graph that owns this vertex
     */
    private UndirectedGraph<T> owningGraph;
    
    /**
     * Creates a new vertex that enclosed the specified value with no edges
     * touching it.
     *
     * @param enclosedValue
     *            The object to enclose, which may be null and does not have to
     *            be unique
     */
    protected UndirectedVertex(UndirectedGraph<T> owningGraph, T enclosedValue) {
        super(owningGraph, enclosedValue);
        this.owningGraph = owningGraph;
        this.edges = new HashSet<>();
    }
    
    @Override
    public Set<UndirectedVertex<T>> getAdjacentVertices() {
        Set<UndirectedVertex<T>> result = new HashSet<>();
        
        for (UndirectedEdge<T> edge : edges)
            result.add(edge.getOtherVertex(this));
        
        return Collections.unmodifiableSet(result);
    }
    
    @Override
    public Set<UndirectedEdge<T>> getEdges() {
        return Collections.unmodifiableSet(edges);
    }
    
    @Override
    public void removeAllEdges() {
        // Iterate over a copy, as removing an edge also removes it from this vertex
        for (UndirectedEdge<T> edge : new HashSet<>(edges))
            edge.removeFromGraph();
    }
    
    @Override
    public void removeFromGraph() {
        if (owningGraph == null)
            return;
        
        // Iterate over a copy, as removing an edge also removes it from this vertex
        for (UndirectedEdge<T> edge : new HashSet<>(edges))
            edge.removeFromGraph();
        
        owningGraph.vertices.remove(this);
        owningGraph = null;
        
        super.removeFromGraph();
    }
    
}
