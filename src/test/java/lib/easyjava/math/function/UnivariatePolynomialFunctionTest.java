/*
 * Checks polynomial evaluation, derivative, integral, arithmetic and string form. Coefficients are
 * given highest power first, so p(3, -2, 1) is 3x^2 - 2x + 1.
 */
package lib.easyjava.math.function;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnivariatePolynomialFunctionTest {

	static UnivariatePolynomialFunction p(double... coefficients) {
		return new UnivariatePolynomialFunction(coefficients);
	}

	@Test
	public void evaluatesDifferentiatesAndIntegrates() {
		UnivariatePolynomialFunction f = p(3, -2, 1);
		// 3*4 - 2*2 + 1 = 9.
		assertEquals(9, f.evaluate(2), 1e-12);
		assertEquals(p(6, -2), f.derivative());
		// The integral of 3x^2 - 2x + 1 is x^3 - x^2 + x, with a constant term of 0.
		assertEquals(p(1, -1, 1, 0), f.integral());
		assertEquals(f, f.integral().derivative());
		assertEquals(0, p(7).derivative().evaluate(3), 0);
		assertEquals(p(0), p(2, 3).derivative().derivative().derivative());
	}

	@Test
	public void arithmeticTrimsLeadingZeros() {
		UnivariatePolynomialFunction f = p(1, 2), g = p(1, 0, -1);
		assertEquals(p(1, 1, 1), f.plus(g));
		assertEquals(p(-1, 1, 3), f.minus(g));
		// (x + 2)(x^2 - 1) = x^3 + 2x^2 - x - 2.
		assertEquals(p(1, 2, -1, -2), f.times(g));
		assertEquals(p(-1, -2), f.opposite());
		// Leading zero coefficients are trimmed, so equality ignores them, and g minus g reduces
		// to the single coefficient 0.
		assertEquals(p(1, 2), p(0, 1, 2));
		assertEquals(p(0), g.minus(g));
	}

	@Test
	public void toStringWritesEachSignOnce() {
		assertEquals("3.0x^2 - 2.0x + 1.0", p(3, -2, 1).toString());
		assertEquals("-1.0x - 4.0", p(-1, -4).toString());
		assertEquals("0", p(0, 0).toString());
		assertEquals("1.0E-4x^2", p(1e-4, 0, 0).toString());
	}
}
