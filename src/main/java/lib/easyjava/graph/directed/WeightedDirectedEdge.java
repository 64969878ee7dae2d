package lib.easyjava.graph.directed;

import lib.easyjava.graph.Weighted;

/**
 * Edge for a weighted directed graph.<br>
 * Besides the direction of the edge, it stores the weight of the
 * connection from its source to its target.
 * @see lib.easyjava.graph.directed.DirectedEdge
 * @see lib.easyjava.graph.Weighted
 */
public class WeightedDirectedEdge<T> extends DirectedEdge<T> implements Weighted {
	
	private static final long serialVersionUID = -3848232472783250140L;
	
	///////////////
	// MEMBERS //
	/////////////
	
	/**
	 * The weight of this {@code Edge}.
	 */
	private double weight;

	
	///////////////////
	// CONSTRUCTORS //
	/////////////////
	
	/**
	 * Protected constructor since this {@code Edge<T>} is meant to
	 * be created by its owning graph.
	 */
	protected WeightedDirectedEdge(DirectedGraph<T> owningGraph, DirectedVertex<T> source, DirectedVertex<T> target, double weight) {
		super(owningGraph, source, target);
		
		this.weight = weight;
	}

	
	////////////////
	// PROPERTY //
	//////////////
	
	/**
	 * Retrieves the weight of this {@code Edge<T>}.
	 */
	@Override
	public double getWeight() {
		return weight;
	}
	
	/**
	 * Changes the weight of this {@code Edge<T>}.
	 */
	@Override
	public void setWeight(double weight) {
		this.weight = weight;
	}
}
