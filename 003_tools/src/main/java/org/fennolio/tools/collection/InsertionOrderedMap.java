package org.fennolio.tools.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map that remembers the key insertion order. It is possible to remove
 * entries from the map, but not to change how keys are ordered. The keys
 * in insertion order are available through <code>keyList()</code>.
 */
public class InsertionOrderedMap implements Map {
	// list of keys in the order they were inserted
	private List m_list;
	/**
	 * Every key of m_map is in m_list exactly once, as long as changes go through put, remove and
	 * clear.
	 */
	private Map m_map;
	
	/** Default constructor. */
	public InsertionOrderedMap() {
		this(new HashMap());
	}
	
	/** This constructor sets an embedded map. */
	public InsertionOrderedMap(Map m) {
		// m should be empty; any entries already in it are missing from keyList.
		m_list = new ArrayList();
		m_map = m;
	}
	
	/** Overrides parent. */
	public int hashCode() {
		return m_map.hashCode();
	}
	
	/** Overrides parent. */
	public Object put(Object key, Object value) {
		// A key that is put again keeps its first position; only new keys are appended.
		if (!m_map.containsKey(key)) {
			m_list.add(key);
		}
		return m_map.put(key, value);
	}
	
	/** Overrides parent. */
	public boolean equals(Object obj) {
		return m_map.equals(obj);
	}
	
	/** Overrides parent. */
	public Object get(Object key) {
		return m_map.get(key);
	}
	
	/** Overrides parent. */
	public Collection values() {
		return m_map.values();
	}
	
	/** Overrides parent. */
	public int size() {
		return m_map.size();
	}
	
	/** Overrides parent. */
	public void clear() {
		m_map.clear();
		m_list.clear();
	}
	
	/** Overrides parent. */
	public Object remove(Object key) {
		// This is a linear search in the list, O(n) per removal.
		m_list.remove(key);
		return m_map.remove(key);
	}
	
	/** Overrides parent. */
	public Set keySet() {
		// Removing through these views changes only the embedded map, not keyList.
		return m_map.keySet();
	}
	
	/** Overrides parent. */
	public Set entrySet() {
		return m_map.entrySet();
	}
	
	/** Overrides parent. */
	public boolean isEmpty() {
		return m_map.isEmpty();
	}

	/** Overrides parent. */
	public boolean containsValue(Object value) {
		return m_map.containsValue(value);
	}

	/** Overrides parent. */
	public boolean containsKey(Object key) {
		return m_map.containsKey(key);
	}

	/** Overrides parent. */
	public void putAll(Map map) {
		// Rejected so that every insertion passes through put and is recorded in order.
		throw new UnsupportedOperationException();
	}

	/**
	 * A read-only access to an internal list that enumerates all keys
	 * in the order in which they were inserted.
	 */
	public List keyList() {
		return Collections.unmodifiableList(m_list);
	}

}
