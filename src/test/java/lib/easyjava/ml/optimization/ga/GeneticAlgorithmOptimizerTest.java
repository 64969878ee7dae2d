/*
 * Runs the genetic algorithm optimizer on 12-bit strings whose fitness is their count of true
 * bits. Over 101 generations it checks that the population keeps its size, stays sorted best
 * first, and that its best fitness never drops. One seeded Random is shared by the factory's
 * random solutions and by mutation.
 */
package lib.easyjava.ml.optimization.ga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class GeneticAlgorithmOptimizerTest {

	static final Random RANDOM = new Random(7);

	/** A bit string whose fitness is its count of ones. */
	static class Bits implements GeneticAlgorithmSolution {
		final boolean[] bits;

		Bits(boolean[] bits) {
			this.bits = bits;
		}

		@Override
		public GeneticAlgorithmSolution crossover(GeneticAlgorithmSolution other) {
			boolean[] child = bits.clone();
			// Crosses over at the middle: the first length/2 bits come from this string and the
			// remaining length - length/2 from the other, which covers odd lengths. Cloning first
			// leaves both parents unchanged.
			System.arraycopy(((Bits) other).bits, bits.length / 2, child, bits.length / 2, bits.length - bits.length / 2);
			return new Bits(child);
		}

		@Override
		public GeneticAlgorithmSolution deepCopy() {
			return new Bits(bits.clone());
		}

		@Override
		public long fitness() {
			long ones = 0;
			for (boolean bit : bits) {
				ones += bit ? 1 : 0;
			}
			return ones;
		}

		@Override
		public void mutate() {
			// Flips exactly one randomly chosen bit, in place.
			int i = RANDOM.nextInt(bits.length);
			bits[i] = !bits[i];
		}
	}

	static final AbstractSolutionFactory<Bits> FACTORY = new AbstractSolutionFactory<Bits>() {
		@Override
		public Bits randomSolution() {
			boolean[] bits = new boolean[12];
			for (int i = 0; i < bits.length; i++) {
				bits[i] = RANDOM.nextBoolean();
			}
			return new Bits(bits);
		}
	};

	/** Runs generations one by one, checking the ranking; returns the best fitness reached. */
	static long assertRankedAndNeverWorse(GeneticAlgorithmOptimizer<Bits> optimizer, int size) {
		// Index 0 is the best solution, so the population must not be empty.
		long best = optimizer.population().get(0).fitness();
		// Each pass checks the current generation and then advances one, so generations 0 to 100
		// are all checked.
		for (int generation = 0; generation <= 100; generation++) {
			List<Bits> population = optimizer.population();
			assertEquals(size, population.size());
			for (int i = 1; i < size; i++) {
				assertTrue(population.get(i - 1).fitness() >= population.get(i).fitness());
			}
			assertTrue(population.get(0).fitness() >= best);
			best = population.get(0).fitness();
			optimizer.runFor(1);
		}
		return best;
	}

	@Test
	public void randomPopulationKeepsItsElites() {
		assertRankedAndNeverWorse(new GeneticAlgorithmOptimizer<Bits>(FACTORY), 20);
	}

	@Test
	public void givenPopulationEvolves() {
		List<Bits> population = new ArrayList<Bits>();
		for (int i = 0; i < 10; i++) {
			population.add(new Bits(new boolean[12]));
		}
		// Every starting string is all false, with fitness 0, so a best fitness above 0 shows that
		// evolution brought in ones.
		assertTrue(assertRankedAndNeverWorse(new GeneticAlgorithmOptimizer<Bits>(population), 10) > 0);
	}
}
