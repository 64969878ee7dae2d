package lib.easyjava.ml.optimization.ga;

/**
 * <p>
 * A factory strategy pattern style class that can create solutions
 * randomly for use by the genetic algorithm.
 * </p>
 *
 * @param <T> The type of solutions that this factory will create.
 */
public abstract class AbstractSolutionFactory<T extends GeneticAlgorithmSolution> {
	
	/**
	 * <p>
	 * Creates a new solution at random.
	 * </p>
	 * 
	 * @return A random solution of type T.
	 */
	public abstract T randomSolution();
	
}
