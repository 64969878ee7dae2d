/*
 * A minimal MultiMap backed by a LinkedHashMap of ArrayLists, so keys come back in first-put order
 * and each key's values in put order, duplicates kept. Only put, keySet and get work; every other
 * method throws UnsupportedOperationException. It therefore suits only code that reads a multimap
 * through those three calls.
 */
package lib.easyjava.type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Test-side {@code MultiMap}, as a caller of the graph constructors hands it in:
 * only {@code put}, {@code keySet} and {@code get} are backed, in insertion order.
 */
public class ListMultiMap<K, V> implements MultiMap<K, V> {

	private static final long serialVersionUID = 1L;

	/**
	 * Insertion order here is what makes the graph constructors meet the keys in a fixed order.
	 */
	private final Map<K, List<V>> map = new LinkedHashMap<K, List<V>>();

	@Override
	public void put(K key, V val) {
		// The list for a key is created on its first put.
		if (!map.containsKey(key)) {
			map.put(key, new ArrayList<V>());
		}
		map.get(key).add(val);
	}

	@Override
	public Set<K> keySet() {
		// Returns the live key set, so changes through it affect the map.
		return map.keySet();
	}

	@Override
	public Collection<V> get(K key) {
		// Returns the live list for the key, or null for a key never put.
		return map.get(key);
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsKey(K key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsValue(V val) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<Map.Entry<K, V>> entries() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isEmpty() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void putAll(MultiMap<? extends K, ? extends V> multimap) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<V> remove(K key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int size() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<V> values() {
		throw new UnsupportedOperationException();
	}
}
