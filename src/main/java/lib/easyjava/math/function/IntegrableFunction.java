package lib.easyjava.math.function;

/**
 * <p>
 * See {@link Function}.
 * </p>
 * 
 * <p>
 * Represents a function that can be integrated.
 * </p>
 */
public interface IntegrableFunction extends Function {

	/**
	 * <p>
	 * Computes the integral of this function.
	 * </p>
	 * 
	 * @return This function's integral. Some implementations return the same
	 * object as the new object, some return new objects. It is recommended
	 * that {@link DifferentiableFunction#derivative()}, if appropriate
	 * to the implementation, should be used after this
	 * method is done to see what the given implementation returns.
	 */
	public Function integral();
	
}
