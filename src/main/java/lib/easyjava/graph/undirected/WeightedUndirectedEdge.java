package lib.easyjava.graph.undirected;

import lib.easyjava.graph.Weighted;

/**
 * An undirected edge that carries a weight, as found in a weighted
 * undirected graph.
 * 
 * @param <T> The type of the values held by vertices that connect to this edge
 */
public class WeightedUndirectedEdge<T> extends UndirectedEdge<T> implements Weighted {
	
	private static final long serialVersionUID = 613603771110513238L;
	
	/** The weight of this edge */
	private double weight;
	
	/**
	 * Creates a new edge of the specified weight that bounds the two specified vertices.
	 * 
	 * @param v1 The first vertex bounding the edge, which must not be {@code null} and must be
	 *        from the same graph as <i>v2</i>
	 * @param v2 The second vertex bounding the edge, which must not be {@code null} and must be
	 *        from the same graph as <i>v1</i>
	 * @param weight The weight of the edge
	 */
	protected WeightedUndirectedEdge(UndirectedGraph<T> parent, UndirectedVertex<T> v1, UndirectedVertex<T> v2, double weight) {
		super(parent, v1, v2);
		this.weight = weight;
	}
	
	/**
	 * Retrieves the weight of this edge.
	 * 
	 * @return The weight of this edge
	 */
	@Override
	public double getWeight() {
		return weight;
	}
	
	/**
	 * Changes the weight of this edge.
	 * 
	 * @param weight The new weight of this edge
	 */
	@Override
	public void setWeight(double weight) {
		this.weight = weight;
	}
	
}
