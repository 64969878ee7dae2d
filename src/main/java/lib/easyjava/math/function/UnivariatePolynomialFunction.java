package lib.easyjava.math.function;

import java.util.Arrays;

/**
 * <p>
 * See {@link DifferentiableFunction} and
 * {@link IntegrableFunction}.
 * </p>
 * 
 * <p>
 * A univariate polynomial is a polynomial function that has one variable.
 * </p>
 * 
 * <p>Instances of this class are immutable.</p>
 */
public class UnivariatePolynomialFunction implements DifferentiableFunction, IntegrableFunction {

	private static final long serialVersionUID = 2346149824444919478L;

	/**
	 * <p>
	 * The coefficients <code>a_n, a_(n-1), ..., a_1, a_0</code> such that the polynomial is
	 * <code>a_n x^n + a_(n-1) x^(n-1) + ... + a_1 x + a_0</code>.
	 * </p>
	 */
	private final double[] coefficients;

	/**
	 * <p>
	 * Constructs the function.
	 * </p>
	 * 
	 * @param coefficients The coefficients <code>a_n, a_(n-1), ..., a_1, a_0</code> such
	 * that the polynomial is
	 * <code>a_n x^n + a_(n-1) x^(n-1) + ... + a_1 x + a_0</code>.
	 */
	public UnivariatePolynomialFunction(double[] coefficients) {
		// Trim leading zeros.
		int start = 0;
		// Stops one short of the end so at least one coefficient is kept: {0, 0, 0} becomes {0},
		// and {0, 0, 3, 1} becomes {3, 1}. Trimming keeps equals and hashCode true to the
		// polynomial's value, since Arrays.equals also compares lengths.
		while (start < coefficients.length-1 && coefficients[start] == 0) {
			start++;
		}
		if (start > 0) {
			this.coefficients = new double[coefficients.length-start];
			for (int i = start; i < coefficients.length; i++) {
				this.coefficients[i-start] = coefficients[i];
			}
		}
		else {
			// Copied so later changes to the caller's array cannot alter this immutable instance.
			this.coefficients = coefficients.clone();
		}
	}

	/**
	 * <p>
	 * Computes the derivative function of this polynomial.
	 * </p>
	 * 
	 * @return The derivative function.
	 */
	@Override
	public UnivariatePolynomialFunction derivative() {
		// A constant's derivative is the zero polynomial
		double[] newCoefficients = new double[Math.max(coefficients.length-1, 1)];
		for (int i = 0; i < coefficients.length-1; i++) {
			// Coefficient i belongs to power length-1-i. Example: {3, 2, 5} (3x^2 + 2x + 5) gives
			// {6, 2}; a constant gives {0}.
			newCoefficients[i] = coefficients[i] * (coefficients.length-1 - i);
		}
		return new UnivariatePolynomialFunction(newCoefficients);
	}
	
	/**
	 * <p>
	 * Tests for equality between two univariate polynomial functions.
	 * If the given object is equal to this one, then <code>true</code>
	 * is returned.
	 * </p>
	 * 
	 * @param obj An object to compare to.
	 * @return True if this object is equal to the given object.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof UnivariatePolynomialFunction)) {
			return false;
		}
		UnivariatePolynomialFunction other = (UnivariatePolynomialFunction) obj;
		if (!Arrays.equals(coefficients, other.coefficients)) {
			return false;
		}
		return true;
	}
	
	/**
	 * <p>
	 * Evaluates this function for a specific <code>x</code> value.
	 * </p>
	 * 
	 * @param x The <code>x</code> value of the polynomial.
	 * @return The <code>y</code> value of the polynomial.
	 */
	public double evaluate(final double x) {
		double sum = 0;
		for (int i = 0; i < coefficients.length; i++) {
			// Walks from a_0 upward, so i is the power of x.
			sum += coefficients[coefficients.length-i-1] * Math.pow(x, i);
		}
		return sum;
	}

	/**
	 * <p>
	 * Gets a hash code for this object.
	 * </p>
	 * 
	 * @return This object's hash code.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Built from the same array as equals, so equal polynomials share a hash code.
		result = prime * result + Arrays.hashCode(coefficients);
		return result;
	}

	/**
	 * <p>
	 * If the act of differentiation is the inverse of integration, then the same
	 * is true the other way around. The integral of a function of this type
	 * is calculated.
	 * </p>
	 * 
	 * @return The integral of this function.
	 */
	@Override
	public UnivariatePolynomialFunction integral() {
		double[] newCoefficients = new double[coefficients.length+1];
		for (int i = 0; i < coefficients.length; i++) {
			// Divides by power+1; the last slot stays 0 as the constant of integration. Example:
			// {6, 2} gives {3, 2, 0}.
			newCoefficients[i] = coefficients[i] / (coefficients.length - i);
		}
		return new UnivariatePolynomialFunction(newCoefficients);
	}

	/**
	 * <p>
	 * Subtracts the given polynomial from this one and returns their result.
	 * Neither of the operands are changed.
	 * </p>
	 * 
	 * @param other The polynomial to subtract.
	 * @return The result of the subtraction.
	 */
	public UnivariatePolynomialFunction minus(UnivariatePolynomialFunction other) {
		return plus(other.opposite());
	}

	/**
	 * <p>
	 * Computes the opposite of this polynomial, that is,
	 * <code>-this</code> but without modifying the object
	 * that this method is called on. This polynomial is
	 * not modified but a new, opposite polynomial is
	 * returned.
	 * </p>
	 * 
	 * @return The opposite of this polynomial.
	 */
	public UnivariatePolynomialFunction opposite() {
		double[] newCoefficients = new double[coefficients.length];
		for (int i = 0; i < newCoefficients.length; i++) {
			newCoefficients[i] = -coefficients[i];
		}
		return new UnivariatePolynomialFunction(newCoefficients);
	}
	
	/**
	 * <p>
	 * Adds the given polynomial with this one and returns their result.
	 * Neither of the operands are changed.
	 * </p>
	 * 
	 * @param other The polynomial to add to.
	 * @return The result of the addition.
	 */
	public UnivariatePolynomialFunction plus(UnivariatePolynomialFunction other) {
		double[] newCoefficients = new double[Math.max(coefficients.length,
				other.coefficients.length)];
		// Arrays are aligned from the constant term at the right end, because the operands can
		// differ in length. Example: {1, 2, 3} + {4, 5} gives {1, 6, 8}; leading terms that cancel
		// are trimmed by the constructor.
		for (int i = 0; i < newCoefficients.length; i++) {
			if (i < coefficients.length) {
				newCoefficients[newCoefficients.length-i-1] +=
						coefficients[coefficients.length-i-1];
			}
			if (i < other.coefficients.length) {
				newCoefficients[newCoefficients.length-i-1] +=
						other.coefficients[other.coefficients.length-i-1];
			}
		}
		return new UnivariatePolynomialFunction(newCoefficients);
	}
	
	/**
	 * <p>
	 * Multiplies this polynomial with the given polynomial and
	 * returns the result. Neither of the operands are changed.
	 * </p>
	 * 
	 * @param other The polynomial to multiply by.
	 * @return The result of the multiplication.
	 */
	public UnivariatePolynomialFunction times(UnivariatePolynomialFunction other) {
		double[] newCoefficients = new double[coefficients.length +
											  other.coefficients.length - 1];
		for (int i = 0; i < coefficients.length; i++) {
			for (int j = 0; j < other.coefficients.length; j++) {
				// Powers i and j, counted from the right, multiply into power i+j. Example: {1, 1}
				// times {1, -1} gives {1, 0, -1}.
				newCoefficients[newCoefficients.length - 1 - (i + j)] +=
						coefficients[coefficients.length - 1 - i] *
						other.coefficients[other.coefficients.length - 1 - j];
			}
		}
		return new UnivariatePolynomialFunction(newCoefficients);
	}
	
	/**
	 * <p>
	 * Returns a string representation of this function.
	 * </p>
	 * 
	 * @return A string representation of this function.
	 */
	@Override
	public String toString() {
		// Find where the leading zeros' run ends.
		int i = 0;
		while (i < coefficients.length && coefficients[i] == 0) {
			i++;
		}
		// Check if there are no terms and just a zero coefficient.
		if (i == coefficients.length) {
			return "0"; //$NON-NLS-1$
		}
		// Otherwise, process all non-trailing terms.
		StringBuilder builder = new StringBuilder();
		while (i < coefficients.length-1) {
			if (coefficients[i] != 0) {
				// If it is a positive term:
				if (coefficients[i] > 0) {
					builder.append(" + "); //$NON-NLS-1$
				}
				else {
					builder.append(" - "); //$NON-NLS-1$
				}
				int power = coefficients.length-i-1;
				// Remove negative signs by replacing them:
				builder.append(Math.abs(coefficients[i]) + "x"); //$NON-NLS-1$
				// Power 1 prints as "x" with no exponent; a coefficient of 1 still prints as
				// "1.0x".
				if (power > 1) {
					builder.append("^" + power); //$NON-NLS-1$
				}
			}
			i++;
		}
		// Now process the last coefficient:
		if (coefficients[i] > 0) {
			builder.append(" + " + coefficients[i]); //$NON-NLS-1$
		}
		else if (coefficients[i] < 0) {
			// Prints the magnitude after " - ", so -5.0 becomes " - 5.0"; a zero constant adds
			// nothing.
			builder.append(" -" + (" " + coefficients[i]).replaceFirst("-", "")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Every term starts with " + " or " - ", so index 1 holds the sign of the first term.
		// Example: {-2, 0, 3} builds " - 2.0x^2 + 3.0" and returns "-2.0x^2 + 3.0".
		if (builder.charAt(1) == '+') {
			// Trim off beginning " + ":
			return builder.substring(3);
		}
		// Replace beginning " - " with a minus sign:
		return "-" + builder.substring(3); //$NON-NLS-1$
	}
	
}
