/*
 * Checks Pair and UnmodifiablePair. Equality and hash codes work by value across both classes and
 * allow null. Ordering compares left and then right, and fails when the values cannot be compared.
 * setValue returns the previous right value, and the unmodifiable pair refuses every setter.
 */
package lib.easyjava.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PairTest {

	@Test
	public void pairsEqualAndCompareByValue() {
		Pair<String, Integer> pair = new Pair<String, Integer>("a", 1);
		UnmodifiablePair<String, Integer> same = new UnmodifiablePair<String, Integer>("a", 1);
		assertEquals(pair, same);
		assertEquals(same, pair);
		assertEquals(pair.hashCode(), same.hashCode());
		assertNotEquals(pair, new Pair<String, Integer>("a", 2));
		assertNotEquals(pair, new Pair<String, Integer>(null, 1));
		assertEquals(new Pair<String, Integer>(null, 1), new Pair<String, Integer>(null, 1));

		assertEquals(0, pair.compareTo(same));
		// The left values differ, so "a" before "b" decides, whatever the right values.
		assertTrue(pair.compareTo(new Pair<String, Integer>("b", 0)) < 0);
		// The left values are equal, so the right decides: 1 is greater than 0.
		assertTrue(pair.compareTo(new Pair<String, Integer>("a", 0)) > 0);
		final Pair<Object, Object> plain = new Pair<Object, Object>(new Object(), new Object());
		// Plain Objects cannot be ordered, so compareTo throws even for a pair compared with
		// itself.
		assertThrows(UnsupportedOperationException.class, () -> plain.compareTo(plain));

		// setValue replaces the right value and returns the one it had, here 1.
		assertEquals(Integer.valueOf(1), pair.setValue(5));
		assertEquals(Integer.valueOf(5), pair.getRight());
	}

	@Test
	public void unmodifiablePairRefusesChanges() {
		// Built from a Pair, it takes that pair's values and compares equal to a Pair of "a" and
		// 1.
		final UnmodifiablePair<String, Integer> pair = new UnmodifiablePair<String, Integer>(new Pair<String, Integer>("a", 1));
		assertThrows(UnsupportedOperationException.class, () -> pair.setLeft("b"));
		assertThrows(UnsupportedOperationException.class, () -> pair.setRight(2));
		assertThrows(UnsupportedOperationException.class, () -> pair.setValue(2));
		assertEquals(new Pair<String, Integer>("a", 1), pair);
	}
}
