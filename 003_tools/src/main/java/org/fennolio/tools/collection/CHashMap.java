package org.fennolio.tools.collection;

import java.util.HashMap;
import java.util.Map;

/**
 * A hashmap with two additional get methods. The delivery value is given
 * by the user in case of non-existing entries (<code>get()</code> only)
 * or non-existing keys (<code>getIfContained()</code>).
 */
public class CHashMap extends HashMap {
	/** Default constructor. */
	public CHashMap() {
		super();
	}

	/** Constructor. */
	public CHashMap(int initialCapacity) {
		super(initialCapacity);
	}
 
	/** Constructor. */
	public CHashMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	/** Constructor. */
	public CHashMap(Map t) {
		super(t);
	}
	
	/**
	 * Method that uses <code>get()</code> to retrieve a value. It will
	 * return <code>defaultValue</code> if the map entry does not exist.
	 * Note that <code>defaultValue</code> might actually be a valid
	 * value stored in the map itself, so if you need to carefully distinguish
	 * between "not there" and "explicitely set object", use 
	 * <code>getIfContained</code>.
	 */
	public Object get(Object key, Object defaultValue) {
		// A key mapped to null also yields defaultValue. For example, after put("k", null),
		// get("k", "d") returns "d".
		Object obj = get(key);
		if (obj == null) {
			return defaultValue;
		} else {
			return obj;
		}
	}
	
	/**
	 * Method that uses <code>get()</code> to retrieve a value. It will
	 * return <code>defaultValue</code> if the map entry does not exist.
	 * Additionally, it uses <code>containsKey()</code> to check if
	 * the map entry or simply the value is <code>null</code>.
	 */
	public Object getIfContained(Object key, Object defaultValue) {
		Object obj = get(key);
		// containsKey is only consulted when the value is null, so in the same case this returns
		// null, while a missing key gives "d".
		if (obj == null && !containsKey(key)) {
			return defaultValue;
		} else {
			return obj;
		}
	}
}
