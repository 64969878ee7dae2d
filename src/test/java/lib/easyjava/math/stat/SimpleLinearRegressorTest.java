/*
 * Checks least-squares line fitting, both from two arrays and from observations added one at a
 * time. The result is a polynomial with the slope first: the points (0,1) to (3,7) give 2x + 1.
 */
package lib.easyjava.math.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import lib.easyjava.math.function.UnivariatePolynomialFunction;

public class SimpleLinearRegressorTest {

	@Test
	public void regressesAKnownLine() {
		assertEquals(new UnivariatePolynomialFunction(new double[] {2, 1}),
				SimpleLinearRegressor.regress(new double[] {0, 1, 2, 3}, new double[] {1, 3, 5, 7}));

		SimpleLinearRegressor regressor = new SimpleLinearRegressor();
		regressor.addObservation(0, 5);
		regressor.addObservation(1, 0);
		// Clearing drops the first two points, so only (1,1) and (3,-3) remain: slope -4/2 = -2
		// and intercept 1 + 2 = 3.
		regressor.clearObservations();
		regressor.addObservation(1, 1);
		regressor.addObservation(3, -3);
		assertEquals(new UnivariatePolynomialFunction(new double[] {-2, 3}), regressor.regress());
	}

	@Test
	public void refusesUnpairedValues() {
		assertThrows(IllegalArgumentException.class,
				() -> SimpleLinearRegressor.regress(new double[] {1, 2}, new double[] {1}));
	}
}
