package lib.easyjava.math.function;

import java.io.Serializable;

/**
 * <p>
 * Represents a one dimensional function of any form.
 * This marker interface combined with instanceofs
 * should be used to describe functions. For a
 * simple function with double parameter and
 * return form, look for famous functions like
 * {@link java.util.function.Function}.
 * </p>
 * 
 * <p>
 * The function may be stateful, in which case,
 * it is implicitly placed in the given state,
 * and <b>if that state is changed, the instance
 * of this function</b> <em>should have the
 * ability to place itself back in the correct
 * state.</em>
 * </p>
 */
public interface Function extends Serializable {

}
