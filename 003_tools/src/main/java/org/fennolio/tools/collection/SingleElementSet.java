package org.fennolio.tools.collection;

import java.util.AbstractSet;
import java.util.Iterator;

/** 
 * A set that uses actually is a container for a single element. It may
 * contain none or one element. To set the given element, use <code>setElement()</code>.
 * Once set, <code>removeElement()</code> can be used to remove
 * the current single element.<p>
 *
 * The main purpose of this set is to be used as the return value of a function
 * that's expected to return a set of elements. The question is not only: what to
 * do when there is no element, but also what to do when there is only a single
 * element. The good thing then is, to use the object method and hide creating
 * temporary set objects.<p>
 *
 * The iterator returned by <code>iterator()</code> is empty when the element
 * is not set and returns the single available element otherwise.
 */
public class SingleElementSet extends AbstractSet {
	/**
	 * The flag, not m_element, decides membership, so null can be the single element with size 1.
	 */
	private boolean m_hasElement = false;
	private Object m_element = null;
	
	/** Constructs an empty single element set. */
	public SingleElementSet() {
	}

	/** Constructs a single element set, set to a given object. */
	public SingleElementSet(Object element) {
		setElement(element);
	}
	
	/** Sets the single element of this set. */
	public void setElement(Object e) {
		// Replaces any current element; the set never holds more than one.
		m_element = e;
		m_hasElement = true;
	}

	/**
	 * Removes the single element from this set. The set will be empty
	 * after the call to this method.
	 */
	public void removeElement() {
		m_element = null;
		m_hasElement = false;
	}
	
	/** Overrides parent. */
	public int size() {
		return m_hasElement ? 1 : 0;
	}
	
	/** Overrides parent. */
	public Iterator iterator() {
		// Each call yields a fresh iterator, and the empty case shares the stateless
		// EMPTY_ITERATOR. Because the iterator's remove throws, Set.remove also fails for a
		// present element; use removeElement instead.
		if (m_hasElement) {
			return new SingleElementIterator(m_element);
		} else {
			return CollectionHelper.EMPTY_ITERATOR;
		}
	}
}
