package lib.easyjava.graph.undirected;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lib.easyjava.graph.UnweightedGraph;
import lib.easyjava.graph.Vertex;
import lib.easyjava.type.MultiMap;

/**
 * An undirected graph that has no weight associated to its edges.
 *
 * @param <T>
 *            The type of the objects held by vertices of this graph
 */
public class UnweightedUndirectedGraph<T> extends UndirectedGraph<T> implements UnweightedGraph<T> {

    /**
     * Default UID
     */
    private static final long serialVersionUID = 8429115724026735057L;
    
    /**
     * Creates an empty graph.
     */
    public UnweightedUndirectedGraph() {
        super();
    }
    
    /**
     * Creates a graph with a vertex for each of the specified objects.
     *
     * @param objects
     *            The values to put on each vertex, which may be null (do not
     *            have to be unique)
     */
    public UnweightedUndirectedGraph(Collection<T> objects) {
        super(objects);
    }
    
    /**
     * Creates a graph with a vertex for each key in the adjacency list, whose
     * edges are defined by the list itself.
     *
     * @param adjacencyList
     *            The map defining the edges of the graph
     */
    public UnweightedUndirectedGraph(MultiMap<T, T> adjacencyList) {
        super();
        Map<T, UnweightedUndirectedVertex<T>> vertices = new HashMap<>();
        
        // Add a vertex for each key in the list
        for (T key : adjacencyList.keySet()) {
            UnweightedUndirectedVertex<T> vertex = vertices.get(key);
            if (vertex == null) {
                vertex = addVertex(key);
                vertices.put(key, vertex);
            }
            
            // Add each value on that key as an adjacent vertex (and create if
            // it doesn't exist)
            for (T adjacentValue : adjacencyList.get(key)) {
                UnweightedUndirectedVertex<T> adjacentVertex = vertices.get(adjacentValue);
                if (adjacentVertex == null) {
                    adjacentVertex = addVertex(adjacentValue);
                    vertices.put(adjacentValue, adjacentVertex);
                }
                
                addEdge(vertex, adjacentVertex);
            }
        }
    }
    
    @Override
    public UndirectedEdge<T> addEdge(Vertex<T> v1, Vertex<T> v2) {
        if (!(v1 instanceof UnweightedUndirectedVertex<?>))
            throw new IllegalArgumentException("First vertex is of the wrong type!");
        if (!(v2 instanceof UnweightedUndirectedVertex<?>))
            throw new IllegalArgumentException("Second vertex is of the wrong type!");
        
        UnweightedUndirectedVertex<T> vertex1 = (UnweightedUndirectedVertex<T>) v1;
        UnweightedUndirectedVertex<T> vertex2 = (UnweightedUndirectedVertex<T>) v2;
        
        UndirectedEdge<T> edge = new UndirectedEdge<>(this, vertex1, vertex2);
        vertex1.edges.add(edge);
        vertex2.edges.add(edge);
        this.edges.add(edge);
        return edge;
    }
    
    @Override
    public UnweightedUndirectedVertex<T> addVertex(T enclosedValue) {
        UnweightedUndirectedVertex<T> vertex = new UnweightedUndirectedVertex<>(this, enclosedValue);
        this.vertices.add(vertex);
        return vertex;
    }
    
}
