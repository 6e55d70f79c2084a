package org.fennolio.tools.collection;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map from strings to strings, backed by a <code>CHashMap</code>.
 */
public class StringMap {
	/**
	 * Values are cast to String on the way out, so only strings may be stored in m_map.
	 */
	protected CHashMap m_map = new CHashMap();
	
	/** Delegates to the embedded map. */
	public final String put(String key, String value) {
		return (String) m_map.put(key, value);
	}
	
	/** Delegates to the embedded map. */
	public final String get(String key) {
		return (String) m_map.get(key);
	}
	
	/** Delegates to the embedded map. */
	public final String get(String key, String defaultValue) {
		// Returns defaultValue both for a missing key and for a key mapped to null; getIfContained
		// returns null in the latter case.
		return  (String) m_map.get(key, defaultValue);
	}
	
	/** Delegates to the embedded map. */
	public final String getIfContained(String key, String defaultValue) {
		return  (String) m_map.getIfContained(key, defaultValue);
	}
	
	/** Delegates to the embedded map. */
	public final void clear() {
		m_map.clear();
	}

	/** Delegates to the embedded map. */
	public final boolean containsKey(String key) {
		return m_map.containsKey(key);
	}

	/** Delegates to the embedded map. */
	public final boolean containsValue(String value) {
		return m_map.containsValue(value);
	}
	
	/** Delegates to the embedded map. */
	public final String remove(String key) {
		return (String) m_map.remove(key);
	}
	
	/** Copies all entries of the given map into this map. */
	public final void putAll(StringMap m) {
		// Entries are copied one by one from m's entry view; keys already present take m's values.
		Iterator it = m.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry)it.next();
			m_map.put(e.getKey(), e.getValue());
		}
	}

	/** Delegates to the embedded map. */
	public final boolean isEmpty() {
		return m_map.isEmpty();
	}

	/** Delegates to the embedded map. */
	public final int size() {
		return m_map.size();
	}

	/** Delegates to the embedded map. */
	public final Set entrySet() {
		// These are live views of the embedded map, so changes made through them change this map.
		return m_map.entrySet();
	}
	


	/** Delegates to the embedded map. */
	public final Set keySet() {
		return m_map.keySet();
	}

	/** Delegates to the embedded map. */
	public final Collection values() {
		return m_map.values();
	}

	/** Overrides parent. */
	public final boolean equals(Object obj) {
		if (obj instanceof StringMap) {
			obj = ((StringMap) obj).m_map;
		}
		return m_map.equals(obj);
	}

	/** Overrides parent. */
	public final int hashCode() {
		return m_map.hashCode();
	}

}
