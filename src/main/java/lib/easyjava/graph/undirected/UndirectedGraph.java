package lib.easyjava.graph.undirected;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import lib.easyjava.graph.Graph;

/**
 * A graph whose edges are linked between two vertices adjacent to them, and can
 * be traversed in both directions.
 *
 * @param <T>
 *            The type of the values contained on vertices of this graph
 */
public abstract class UndirectedGraph<T> implements Graph<T> {
    
    /**
     * Default UID
     */
    private static final long serialVersionUID = -6375554997375694215L;
    
    /**
     * The edges that make up this graph
     */
    protected Set<UndirectedEdge<T>> edges;
    
    /**
     * The vertices that make up this graph
     */
    protected Set<UndirectedVertex<T>> vertices = new HashSet<>();
    
    /**
     * Creates an empty graph.
     */
    public UndirectedGraph() {
        this.edges = new HashSet<>();
    }
    
    /**
     * Creates a graph with a vertex for each of the specified objects.
     *
     * @param enclosedValues
     *            The values to put on each vertex, which may be null (do not
     *            have to be unique)
     */
    public UndirectedGraph(Collection<T> enclosedValues) {
        this();
        if (enclosedValues != null)
            for (T value : enclosedValues)
                addVertex(value);
    }
    
    @Override
    public Set<UndirectedEdge<T>> getEdges() {
        return Collections.unmodifiableSet(edges);
    }
    
    @Override
    public Set<UndirectedVertex<T>> getVertices() {
        return Collections.unmodifiableSet(vertices);
    }
    
    @Override
    public void removeAllEdges() {
        List<UndirectedEdge<T>> edgesList = new LinkedList<>();
        edgesList.addAll(edges);
        
        while (!edgesList.isEmpty()) {
            edgesList.get(0).removeFromGraph();
            edgesList.remove(0);
        }
    }
    
    @Override
    public void removeAllVertices() {
        List<UndirectedVertex<T>> verticesList = new LinkedList<>();
        verticesList.addAll(vertices);
        
        while (!verticesList.isEmpty()) {
            verticesList.get(0).removeFromGraph();
            verticesList.remove(0);
        }
    }
    
    @Override
    public String toString() {
        return "Undirected graph containing " + vertices.size() + " vertices and " +
                edges.size() + " edges";
    }
    
}
