package lib.easyjava.ml.optimization.ga;

/**
 * <p>
 * This interface represents a solution for a genetic algorithm.
 * It provides methods that are required to optimize a genetic
 * solution space.
 * </p>
 */
public interface GeneticAlgorithmSolution {
	
	/**
	 * <p>
	 * Breeds this genetic algorithm solution with another genetic algorithm
	 * solution to form a new one.
	 * </p>
	 * 
	 * @param other The other organism.
	 * @return The new organism.
	 */
	public GeneticAlgorithmSolution crossover(GeneticAlgorithmSolution other);
	
	/**
	 * <p>
	 * Creates a deep copy of this solution. The new solution will be identical
	 * in value to this one.
	 * </p>
	 * 
	 * @return The deep copy.
	 */
	public GeneticAlgorithmSolution deepCopy();
	
	/**
	 * <p>
	 * Determines the fitness of this genetic algorithm object.
	 * </p>
	 * 
	 * @return The fitness of this genetic algorithm object.
	 */
	public long fitness();
	
	/**
	 * <p>
	 * Mutates this solution arbitrarily.
	 * </p>
	 */
	public void mutate();
	
}
