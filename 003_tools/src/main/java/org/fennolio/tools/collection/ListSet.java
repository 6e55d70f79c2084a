package org.fennolio.tools.collection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Spliterator;

/**
 * One of the most inefficient data structures ever defined, but nevertheles
 * useful in some situations, is the ListSet. It combines the properties of
 * lists and sets and should be used whenever the ordered data has to be
 * unique. Since ListSet extends both List and Set, it can be used
 * interchangeably depending on the required API.<p>
 *
 * Adding methods to the front or middle of the list is not possible.
 */
public class ListSet implements List, Set {
	/**
	 * The set decides membership and the list keeps order; both must always hold the same
	 * elements.
	 */
	protected List m_list;
	protected Set m_set;

	/**
	 * Constucts a ListSet from an empty set and list. It is ok if l and s
	 * are not empty, but they will be cleared anyway as a data structure
	 * consitency can not be guaranteed.
	 */
	public ListSet(List l, Set s) {
		m_list = l;
		m_set = s;
		// Clears the given collections, so they must not also be used by other code.
		clear();
	}
	
	/**
	 * Uses a LinkedList and a HashSet for the implementation.
	 */
	public ListSet() {
		this(new LinkedList(), new HashSet());
	}
	
	/** Overrides parent, throws exception. */
	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException();
	}
	
	/** Overrides parent, throws exception. */
	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}
	
	/** Overrides parent. The object is only added when it is not yet there. 
	 * @return true when the element was really added */
	public boolean add(Object obj) {
		// The set decides whether obj is new; a duplicate leaves the list unchanged and returns
		// false.
		if (m_set.add(obj)) {
			m_list.add(obj);
			return true;
		}
		return false;
	}
	
	/** Overrides parent, throws exception. */
	public void add(int index, Object obj) {
		// Index-based insertion and replacement are rejected; the only way to add is appending at
		// the end.
		throw new UnsupportedOperationException();
	}

	/** Overrides parent. */
	public Object get(int index) {
		return m_list.get(index);
	}

	/** Overrides parent. */
	public Object remove(int index) {
		Object obj = m_list.remove(index);
		m_set.remove(obj);
		return obj;
	}
	
	/** Overrides parent. */
	public boolean remove(Object obj) {
		// At most one occurrence exists, since add keeps elements unique.
		m_list.remove(obj);
		return m_set.remove(obj);
	}
	
	/** Overrides parent. */
	public void clear() {
		m_set.clear();
		m_list.clear();
	}
	
	/** Overrides parent, throws exception. */
	public Object set(int index, Object value) {
		throw new UnsupportedOperationException();
	}
	
	/** Overrides parent. */
	public boolean removeAll(Collection coll) {
		// Both collections are filtered; the set's result is returned because it reflects the same
		// change.
		m_list.removeAll(coll);
		return m_set.removeAll(coll);
	}
	
	/** Overrides parent. */
	public boolean retainAll(Collection coll) {
		m_list.retainAll(coll);
		return m_set.retainAll(coll);
	}
	
	/** Overrides parent. */
	public int indexOf(Object obj) {
		return m_list.indexOf(obj);
	}
	
	/** Overrides parent. */
	public int lastIndexOf(Object obj) {
		return m_list.lastIndexOf(obj);
	}
	
	/** Overrides parent. */
	public int size() {
		return m_list.size();
	}
	
	/** Overrides parent. */
	public Object[] toArray() {
		return m_list.toArray();
	}

	/** Overrides parent. */
	public Object[] toArray(Object[] array) {
		return m_list.toArray(array);
	}

	/** Overrides parent. */
	public Iterator iterator() {
		// Removing through these iterators or through subList changes only the list and leaves the
		// set out of step; remove elements through this class instead.
		return m_list.iterator();
	}

	/** Overrides parent. */
	public boolean isEmpty() {
		return m_list.isEmpty();
	}

	/** Overrides parent. */
	public List subList(int fromIndex, int toIndex) {
		return m_list.subList(fromIndex, toIndex);
	}
	
	/** Overrides parent. */
	public ListIterator listIterator() {
		return m_list.listIterator();
	}
	
	/** Overrides parent. */
	public ListIterator listIterator(int index) {
		return m_list.listIterator(index);
	}
	
	/** Overrides parent. */
	public int hashCode() {
		// Equality and hash follow the Set contract and ignore order, so this equals any Set with
		// the same elements.
		return m_set.hashCode();
	}
	
	/** Overrides parent. */
	public boolean equals(Object obj) {
		return m_set.equals(obj);
	}
	
	/** Overrides parent. */
	public boolean contains(Object obj) {
		return m_set.contains(obj);
	}

	/** Overrides parent. */
	public boolean containsAll(Collection c) {
		return m_set.containsAll(c);
	}

	/** Overrides parent: List and Set both give one. */
	public Spliterator spliterator() {
		return m_list.spliterator();
	}

}
