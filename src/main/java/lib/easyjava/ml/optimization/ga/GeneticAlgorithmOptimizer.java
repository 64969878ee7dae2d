package lib.easyjava.ml.optimization.ga;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * Objects of type <code>T</code> that have an integer fitness (this
 * requirement is specified by the <code>T extends GeneticAlgorithmSolution</code>
 * parameter) can be optimized using this genetic algorithm way as long as they
 * implement the GeneticAlgorithmSolution interface. <code>T</code> MUST implement
 * the deepCopy() method which returns an object different but equivalent to
 * itself, that is, it should have the same fitness and attribute values.
 * </p>
 * 
 * <p>
 * To build an optimizer, use {@link GeneticAlgorithmOptimizer#GeneticAlgorithmOptimizer(int, AbstractSolutionFactory)}
 * to build a default optimizer or {@link #GeneticAlgorithmOptimizer(List)} to build
 * one from a pre-ordained list of genetic solutions which have to already have fitnesses.
 * <b>The advantage of random generation is that
 * solutions found are quite lush, and sometimes the version with the worst relative
 * fitness might turn out to be the best, if we could run optimization enough. The
 * disadvantage is that we can't run optimization too much, else it would take forever.
 * Thus, sometimes pre-set versions are better.</b>
 * </p>
 */
public class GeneticAlgorithmOptimizer<T extends GeneticAlgorithmSolution> {
	
	private static final class SolutionComparator implements Comparator<GeneticAlgorithmSolution> {
		
		@Override
		public int compare(GeneticAlgorithmSolution o1,
							GeneticAlgorithmSolution o2) {
			long result = o2.fitness() - o1.fitness();
			if (result > 0) {
				return 1;
			}
			if (result < 0) {
				return -1;
			}
			return 0;
		}
		
	}
	
	private static final SolutionComparator SOLUTION_COMPARATOR =
			new SolutionComparator();
	
	private static final double DEFAULT_CROSSOVER_RATE = 0.75;
	private static final double DEFAULT_ELITE_PERCENTAGE = 0.2;
	private static final double DEFAULT_MUTATION_RATE = 0.1;
	private static final int DEFAULT_POPULATION_SIZE = 20;
	
	private final int eliteCount;
	private final double mutationRate;
	private final double crossoverRate;
	
	private final List<T> population;
	
	/**
	 * <p>
	 * Creates a new genetic algorithm optimizer that can optimize
	 * objects of type <code>T</code> with full randomness.
	 * </p>
	 * 
	 * @param generator A factory that can generate objects of type
	 * <code>T</code> with full random values.
	 */
	public GeneticAlgorithmOptimizer(AbstractSolutionFactory<T> generator) {
		this(DEFAULT_POPULATION_SIZE, generator);
	}
	
	/**
	 * <p>
	 * Creates a new genetic algorithm optimizer that can optimize
	 * objects of type <code>T</code> with semi-controlled randomness.
	 * </p>
	 * 
	 * @param populationSize The size of the population. This should be
	 * a multiple of the number of elite objects being created.
	 * @param generator A factory that can generate objects of type
	 * <code>T</code> with semi-wild random values.
	 */
	public GeneticAlgorithmOptimizer(int populationSize,
										AbstractSolutionFactory<T> generator) {
		this(populationSize, DEFAULT_MUTATION_RATE,
			DEFAULT_CROSSOVER_RATE, DEFAULT_ELITE_PERCENTAGE,
			generator);
	}
	
	/**
	 * <p>
	 * Creates a new genetic algorithm optimizer that can optimize
	 * objects of type <code>T</code> using many options that specify
	 * how many elite objects to create, how much crossover and
	 * mutation there is, etc.
	 * </p>
	 * 
	 * @param populationSize The size of the population. This should be
	 * a multiple of the number of elite objects being created.
	 * @param mutationRate The rate at which the algorithm mutates an
	 * object that is being created. <b>THIS SHOULD BE A NUMBER FROM
	 * 0.0 - 1.0 SPECIFYING THE CHANCE BETWEEN TWO ELITE OBJECTS
	 * THAT THIS OBJECT WILL SEE MUTATION IN THEIR CROSSOVER.</b>
	 * Otherwise, <code>Math.random() < mutationRate</code> will
	 * always be satisfied and you may get stuck in a local optimum
	 * because of the need to explore the search space.
	 * @param crossoverRate The rate at which the algorithm crosses
	 * over two parent objects while creating a new non-elite object.
	 * <b>THIS SHOULD BE A NUMBER FROM 0.0 - 1.0 SPECIFYING THE CHANCE
	 * BETWEEN TWO ELITE OBJECTS THAT THIS OBJECT WILL BE CROSSED OVER
	 * IN THEIR CROSSOVER.</b> Otherwise,
	 * <code>Math.random() < crossoverRate</code> will
	 * always be satisfied and not enough variance will be created.
	 * @param elitePercentage The percentage of objects selected that
	 * should be elite. This should be a value from 0.0 - 1.0, or
	 * 0% - 100%, when multiplied by the total population size.
	 * Values over 1.0 will result in ALL ELITE GENERATION.
	 * @param generator A factory that can generate objects of type
	 * <code>T</code> with completely random values.
	 */
	public GeneticAlgorithmOptimizer(int populationSize, double mutationRate,
										double crossoverRate,
										double elitePercentage,
										AbstractSolutionFactory<T> generator) {
		this.population = new ArrayList<T>(populationSize);
		for (int i = 0; i < populationSize; i++) {
			this.population.add(generator.randomSolution());
		}
		rankPopulation();
		
		this.mutationRate = mutationRate;
		this.crossoverRate = crossoverRate;
		this.eliteCount = (int) (elitePercentage * populationSize);
	}
	
	/**
	 * <p>
	 * Creates a new genetic algorithm optimizer using an initial
	 * population chosen by the system. A default configuration is
	 * used.
	 * </p>
	 * 
	 * @param population The initial population which consists of
	 * objects of type <code>T</code>. These objects may not
	 * change in the GeneticAlgorithmOptimizer or it induces
	 * undefined behavior after optimization.
	 */
	public GeneticAlgorithmOptimizer(List<T> population) {
		this(population,
				DEFAULT_MUTATION_RATE, DEFAULT_CROSSOVER_RATE,
				DEFAULT_ELITE_PERCENTAGE);
	}
	
	/**
	 * <p>
	 * Creates a new genetic algorithm optimizer using an initial
	 * population chosen by the system. A custom configuration is
	 * used.
	 * </p>
	 * 
	 * @param population The initial population which consists of
	 * objects of type <code>T</code>. These objects may not
	 * change in the GeneticAlgorithmOptimizer or it induces
	 * undefined behavior after optimization.
	 * @param mutationRate The rate at which the algorithm mutates an
	 * object that is being created. <b>THIS SHOULD BE A NUMBER FROM
	 * 0.0 - 1.0 SPECIFYING THE CHANCE BETWEEN TWO ELITE OBJECTS
	 * THAT THIS OBJECT WILL SEE MUTATION IN THEIR CROSSOVER.</b>
	 * Otherwise, <code>Math.random() < mutationRate</code> will
	 * always be satisfied and you may get stuck in a local optimum
	 * because of the need to explore the search space.
	 * @param crossoverRate The rate at which the algorithm crosses
	 * over two parent objects while creating a new non-elite object.
	 * <b>THIS SHOULD BE A NUMBER FROM 0.0 - 1.0 SPECIFYING THE CHANCE
	 * BETWEEN TWO ELITE OBJECTS THAT THIS OBJECT WILL BE CROSSED OVER
	 * IN THEIR CROSSOVER.</b> Otherwise,
	 * <code>Math.random() < crossoverRate</code> should
	 * always be satisfied and lots of variance will be created.
	 * @param elitePercentage The percentage of objects selected that
	 * should be elite. This should be a value from 0.0 - 1.0, or
	 * 0% - 100%, when multiplied by the total population size.
	 * Values over 1.0 will result in ALL ELITE GENERATION.
	 */
	public GeneticAlgorithmOptimizer(List<T> population,
										double mutationRate, double crossoverRate,
										double elitePercentage) {
		this.population = population;
		rankPopulation();
		
		this.mutationRate = mutationRate;
		this.crossoverRate = crossoverRate;
		this.eliteCount = (int) (elitePercentage * population.size());
	}
	
	/**
	 * <p>
	 * Generates a new generation. The first <code>eliteCount</code> values in
	 * the <code>population</code> array should be elites and there should be
	 * elites.
	 * </p>
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void fillGeneration() {
		/*
		 * ASSERT - the population has already been randomly generated and/or the first
		 * elite individuals have been chosen and placed in the first eliteCount
		 * indices of the population.
		 */
		for (int i = eliteCount; i < population.size(); i++) {
			if (Math.random() < crossoverRate) {
				GeneticAlgorithmSolution solution1 = randomEliteSolution();
				GeneticAlgorithmSolution solution2 = randomEliteSolution();
				((List) population).set(i, solution1.crossover(solution2));
			}
			else {
				((List) population).set(i, randomEliteSolution().deepCopy());
			}
			if (Math.random() < mutationRate) {
				population.get(i).mutate();
			}
		}
	}
	
	/**
	 * <p>
	 * Moves the genetic algorithm forward by an entire generation.
	 * </p>
	 */
	public void nextGeneration() {
		fillGeneration();
		/*
		 * ASSERT - the indices of population after the first
		 * eliteCount have been rewritten by fillGeneration() but
		 * before a new elite set may be chosen, it must be
		 * re-ranked for use.
		 */
		rankPopulation();
		/*
		 * ASSERT - the first eliteCount indices of population
		 * are now ready for re-elitism.
		 */
	}
	
	/**
	 * <p>
	 * Gets the population list, unmodifiable.
	 * </p>
	 * 
	 * @return The population list, sorted from most fit organism to least
	 * fit organism based on {@link GeneticAlgorithmSolution#fitness()}.
	 */
	public List<T> population() {
		return Collections.unmodifiableList(population);
	}
	
	/**
	 * <p>
	 * Gets a random elite solution from the current population.
	 * </p>
	 * 
	 * @return A random elite solution.
	 */
	private T randomEliteSolution() {
		// [0, eliteCount-1]
		int index = (int) (Math.random() * eliteCount);
		return population.get(index);
	}
	
	/**
	 * <p>
	 * Ranks the population based on their fitness points and sorts
	 * the population.
	 * </p>
	 */
	private void rankPopulation() {
		Collections.sort(population, SOLUTION_COMPARATOR);
	}
	
	/**
	 * <p>
	 * Runs the genetic algorithm on the current solution population for a
	 * certain number of generations.
	 * </p>
	 * 
	 * @param generations The number of generations to run for.
	 */
	public void runFor(int generations) {
		for (int i = 0; i < generations; i++) {
			nextGeneration();
		}
	}
	
}
