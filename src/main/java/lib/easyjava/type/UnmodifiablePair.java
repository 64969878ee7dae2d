/*
 * A Pair whose left and right are set only by its constructors; the three setters overridden here
 * each throw UnsupportedOperationException.
 */
package lib.easyjava.type;

public class UnmodifiablePair<T1, T2> extends Pair<T1, T2> {

	private static final long serialVersionUID = -8365374391863395630L;
	
	/**
	 * Reads the given pair's current left and right through its getters; passing null fails with
	 * NullPointerException.
	 */
	public UnmodifiablePair(Pair<T1, T2> clone) {
		super(clone.getLeft(), clone.getRight());
	}
	public UnmodifiablePair(T1 l, T2 r) {
		super(l, r);
	}
	
	@Override
	public void setLeft(T1 left) {
		throw new UnsupportedOperationException("This pair is unmodifiable!");
	}
	
	@Override
	public void setRight(T2 right) {
		throw new UnsupportedOperationException("This pair is unmodifiable!");
	}
	
	@Override
	public T2 setValue(T2 value) {
		throw new UnsupportedOperationException("This pair is unmodifiable!");
	}
}
