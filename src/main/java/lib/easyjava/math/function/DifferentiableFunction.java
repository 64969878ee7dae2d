package lib.easyjava.math.function;

/**
 * <p>
 * See {@link Function}.
 * </p>
 * 
 * <p>
 * Represents a function that can be differentiated.
 * </p>
 */
public interface DifferentiableFunction extends Function {

	/**
	 * <p>
	 * Computes the derivative of this function.
	 * </p>
	 * 
	 * @return This function's derivative. Some implementations return the same
	 * object as the new object, some return new objects. It is recommended
	 * that {@link IntegrableFunction#integral()} should be used after this
	 * method is done to see what the given implementation returns.
	 */
	public Function derivative();

}
