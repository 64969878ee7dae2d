/*
 * Declares a map in which one key can hold several values: put adds a single value, get and remove
 * return a key's whole Collection, and entries exposes individual key-value pairs.
 */
package lib.easyjava.type;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface MultiMap<K, V> extends Serializable {
	void	   clear();
	
	boolean    containsKey(K key);
	
	boolean    containsValue(V val);
	
	Collection<Map.Entry<K, V>> entries();
	
	Collection<V> get(K key);
	
	boolean    isEmpty();
	
	Set<K> 	   keySet();
	
	void   	   put(K key, V val);
	
	void 	   putAll(Map<? extends K, ? extends V> map);
	
	/**
	 * Merges another multimap, so each key may bring several values.
	 */
	void 	   putAll(MultiMap<? extends K, ? extends V> multimap);
	
	Collection<V> remove(K key);
	
	int 	   size();
	
	Collection<V> values();
}
