/*
 * A mutable two-part tuple that also serves as a Map.Entry, with left as the key and right as the
 * value, so getKey/getLeft and getValue/getRight read the same fields. Equality and hashing follow
 * the Map.Entry rules. Ordering compares left first and then right.
 */
package lib.easyjava.type;

import java.io.Serializable;
import java.util.Map;

public class Pair<T1, T2> implements Map.Entry<T1, T2>, Comparable<Pair<T1, T2>>, Serializable {

	private static final long serialVersionUID = -2101769994345848538L;
	
	private T1 left;
	private T2 right;
	
	public Pair(T1 left, T2 right) {
		this.left  = left;
		this.right = right;
	}
	
	public Pair(UnmodifiablePair<T1, T2> clone) {
		left  = clone.getLeft();
		right = clone.getRight();
	}

	@SuppressWarnings("unchecked")
	@Override
	public int compareTo(Pair<T1, T2> o) {
		// If left is not Comparable, the ordering rests on right alone.
		if(left instanceof Comparable) {
			Comparable<T1> c = (Comparable<T1>) left;
			int comp = c.compareTo(o.left);
			if(comp != 0) {
				return comp;
			}
		}
		if(right instanceof Comparable) {
			Comparable<T2> c = (Comparable<T2>) right;
			int comp = c.compareTo(o.right);
			return comp;
		}
		// Also reached when both lefts compare equal but right is not Comparable, e.g. ("a", x)
		// against ("a", y).
		throw new UnsupportedOperationException("Cant compare a pair with two non-comparable components");
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(obj == null) {
			return false;
		}
		// Any Map.Entry with equal key and value counts as equal, not only another Pair, which
		// keeps this consistent with hashCode.
		if(!(obj instanceof Map.Entry)) {
			return false;
		}
		Map.Entry other = (Map.Entry) obj;
		if(left == null) {
			if(other.getKey() != null)
				return false;
		}
		else if(!left.equals(other.getKey())) {
			return false;
		}
		if(right == null) {
			if(other.getValue() != null) {
				return false;
			}
		} 
		else if(!right.equals(other.getValue())) {
			return false;
		}
		return true;
	}

	@Override
	public T1 getKey() {
		return left;
	}
	
	public T1 getLeft() {
		return left;
	}

	public T2 getRight() {
		return right;
	}

	@Override
	public T2 getValue() {
		return right;
	}

	@Override
	public int hashCode() {
		// As Map.Entry defines it
		return ((left == null) ? 0 : left.hashCode()) ^ ((right == null) ? 0 : right.hashCode());
	}

	public void setLeft(T1 left) {
		this.left = left;
	}

	public void setRight(T2 right) {
		this.right = right;
	}

	/**
	 * Unlike setRight, this returns the previous right value, as Map.Entry requires.
	 */
	@Override
	public T2 setValue(T2 value) {
		T2 result = this.right;
		this.right = value;
		return result;
	}

	@Override
	public String toString() {
		// Null parts print as "null", e.g. (1, null).
		return "(" + String.valueOf(left) + ", " + String.valueOf(right) + ")";
	}
}
