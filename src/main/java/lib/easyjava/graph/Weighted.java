package lib.easyjava.graph;

/**
 * Interface for weighted entities.<br/>
 * This is intended to avoid duplicated code between {@code Edge}
 * and {@code Vertex} because a weighted graph is not necessarily a graph with
 * weighted edges and weighted vertices, a combination or just one of that.
 */
public interface Weighted {

	///////////////
	// METHODS //
	/////////////
	
	public abstract double getWeight();
	
	public abstract void setWeight(double weight);
}
