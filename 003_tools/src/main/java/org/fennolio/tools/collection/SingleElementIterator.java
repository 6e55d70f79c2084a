package org.fennolio.tools.collection;

import java.util.Iterator;

/**
 * An Iterator object that iterates over a single element. By default,
 * the iterator does not contain an element. To set it, use <code>setElement</code>.
 */
public class SingleElementIterator implements Iterator {
	private Object m_obj;
	/**
	 * m_objSet separates "no element" from a null element; m_seen marks the element as already
	 * returned.
	 */
	private boolean m_seen = false, m_objSet = false;
	
	/** Default empty constructor. */
	public SingleElementIterator() {
	}

	/** Preallocate to an object. */
	public SingleElementIterator(Object obj) {
		setElement(obj);
	}

	/** Sets the element of the iterator. */
	public void setElement(Object obj) {
		// Resetting m_seen lets the same iterator be reused for a new element.
		m_seen = false;
		m_objSet = true;
		m_obj = obj;
	}

	/** Overrides parent. */
	public boolean hasNext() {
		return !m_seen && m_objSet;
	}

	/** Overrides parent. */
	public Object next() {
		if (hasNext()) {
			m_seen = true;
			return m_obj;
		} else {
			// Thrown once the element has been consumed, or when none was set.
			throw new IllegalStateException();
		}
	}

	/** Overrides parent. */
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
