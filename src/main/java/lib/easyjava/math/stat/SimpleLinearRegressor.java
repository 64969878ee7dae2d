package lib.easyjava.math.stat;

import java.util.ArrayList;

import lib.easyjava.math.function.UnivariatePolynomialFunction;

/**
 * <p>
 * A simple linear regressor that can find the slope and intercept
 * of a linear trend formed by lists of x/y coordinates.
 * </p>
 * 
 * <p>The method used is called Ordinary Least Squares.</p>
 */
public class SimpleLinearRegressor {
	
	/**
	 * <p>
	 * Runs a linear regression to find a linear function
	 * that matches the given data.
	 * </p>
	 * 
	 * @param xValues The list of X values.
	 * @param yValues The list of Y values.
	 * @return The univariate linear polynomial function
	 * corresponding to the trend of the given dataset
	 * of x against predicted y.
	 */
	public static UnivariatePolynomialFunction regress(final double[] xValues, final double[] yValues) {
		SimpleLinearRegressor regressor = new SimpleLinearRegressor(xValues, yValues);
		return regressor.regress();
	}
	
	private final ArrayList<Double> xValues;
	private final ArrayList<Double> yValues;
	
	/**
	 * <p>
	 * Creates a new linear regressor with no observations.
	 * </p>
	 */
	public SimpleLinearRegressor() {
		this.xValues = new ArrayList<Double>();
		this.yValues = new ArrayList<Double>();
	}
	
	/**
	 * <p>
	 * Creates a new linear regressor that can be used to regress
	 * a linear function on a dataset.
	 * </p>
	 * 
	 * @param xValues The list of X values.
	 * @param yValues The list of Y values.
	 */
	public SimpleLinearRegressor(double[] xValues, double[] yValues) {
		if (xValues.length != yValues.length) {
			throw new IllegalArgumentException("xValues and yValues must have same number of entries!");
		}
		int initialCapacity = xValues.length;
		if (initialCapacity == 0) {
			initialCapacity = 10;
		}
		this.xValues = new ArrayList<Double>(initialCapacity);
		this.yValues = new ArrayList<Double>(initialCapacity);
		for (int i = 0; i < xValues.length; i++) {
			this.xValues.add(xValues[i]);
			this.yValues.add(yValues[i]);
		}
	}
	
	/**
	 * <p>
	 * Adds an observation to this regressor.
	 * </p>
	 * 
	 * @param x The X value of the observation.
	 * @param y The Y value of the observation.
	 */
	public void addObservation(double x, double y) {
		xValues.add(x);
		yValues.add(y);
	}
	
	/**
	 * <p>
	 * Creates a new, optimal 1st-degree linear equation which will
	 * express the entire dataset.
	 * </p>
	 * 
	 * @return The 1st-degree polynomial that optimally fits the data.
	 */
	public UnivariatePolynomialFunction regress() {
		double sumX = 0;
		double sumY = 0;
		double sumXY = 0;
		double sumXSquared = 0;
		for (int i = 0; i < xValues.size(); i++) {
			double x = xValues.get(i);
			double y = yValues.get(i);
			sumX += x;
			sumY += y;
			sumXY += x * y;
			sumXSquared += x * x;
		}
		double slope = (xValues.size() * sumXY - sumX * sumY) / (xValues.size() * sumXSquared - sumX * sumX);
		double intercept = (sumY - slope * sumX) / xValues.size();
		return new UnivariatePolynomialFunction(new double[] {slope, intercept});
	}
	
	/**
	 * <p>
	 * Removes all observations from this regressor.
	 * </p>
	 */
	public void clearObservations() {
		xValues.clear();
		yValues.clear();
	}
	
	/**
	 * <p>
	 * Returns a string representation of this linear regressor.
	 * </p>
	 * 
	 * @return A string representation of this linear regressor.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SimpleLinearRegressor: {\n");
		for (int i = 0; i < xValues.size(); i++) {
			builder.append("\t(" + xValues.get(i) + ", " + yValues.get(i) + ")\n"); //$NON-NLS-1$
		}
		builder.append("}"); //$NON-NLS-1$
		return builder.toString();
	}
	
}
