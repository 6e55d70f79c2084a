package org.fennolio.tools.collection;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Collects many functions needed often when threating with the
 * Java collection API.
 */
public class CollectionHelper {
	/** Empty Iterator. Singleton. */
	public static final Iterator EMPTY_ITERATOR =
		new Iterator() {
			// This iterator is stateless, so one shared instance serves all callers; next always
			// throws NoSuchElementException and remove IllegalStateException.
			public boolean hasNext() {
				return false;
			}

			public Object next() {
				throw new NoSuchElementException();
			}

			public void remove() {
				throw new IllegalStateException();
			}
		};

	/**
	 * Takes a two-dimensional array of objects [][] and turns it into
	 * a map.
	 */
	public static Map asMap(Object[][] mappings) {
		Map m = new HashMap();
		putInMap(m, mappings);
		return m;
	}
	
	/**
	 * Takes a two-dimensional array of objects [][] and turns it into
	 * a map. The mappings are put in an existing map m.
	 */
	public static void putInMap(Map m, Object[][] mappings) {
		// A later pair with an equal key replaces the earlier one. If a row does not have exactly
		// two elements, the rows before it are already in m.
		for (int i = 0; i < mappings.length; i++) {
			Object[] keyValuePair = mappings[i];
			if (keyValuePair.length != 2) {
				throw new IllegalArgumentException(
					"expected n x 2 array");
			}
			m.put(keyValuePair[0], keyValuePair[1]);
		}
	}
	
	/** Turns an array of objects into an unmodifiable set. */
	public static Set asSet(final Object[] args) {
		// The set reads args directly, so later changes to the array show through. size is
		// args.length, so args should hold no duplicates. add is unsupported, as in AbstractSet.
		return
			new AbstractSet() {
				public int size() {
					return args.length;
				}

				public Iterator iterator() {
					return
						new Iterator() {
							int pos = 0;
			
							public boolean hasNext() {
								return pos < args.length;
							}

							public Object next() {
								if (! hasNext()) {
									throw new NoSuchElementException();
								}
								return args[pos++];
							}

							public void remove() {
								throw new UnsupportedOperationException();
							}
						};
				}
	  		};
	}

	/** Creates an iterator that filters its elements by a filter object. */
	public static Iterator getFilteringIterator(final Iterator i, final Filter f) {
		return
			new Iterator() {
				private Object m_next = null;
			
				// hasNext advances the source iterator past rejected elements and buffers the next
				// accepted one; the filter therefore runs in hasNext, not in next.
				public boolean hasNext() {
					if (m_next != null) {
						return true;
					} else if (! i.hasNext()) {
						return false;
					} else {
						findNext();
						if (m_next == null) {
							return false; // nothing found
						} else {
							return true;
						}
					}
				}
		
				public Object next() {
					if (hasNext()) {
						Object next = m_next;
						m_next = null;
						return next;
					} else {
						throw new NoSuchElementException();
					}
				}
		
				private void findNext() {
					boolean finished = false;
					while (i.hasNext() && ! finished) {
						Object o = i.next();
						if (f.accept(o)) {
							m_next = o;
							finished = true;
						}
					}
				}
		
				public void remove() {
					throw new UnsupportedOperationException();
				}
			};
	}
	
	/** 
	 * Dump array to a String. The elements are separated by 
	 * whitespaces.
	 *
	 * @param arr array to be dumped to string
	 * @return string with elements of <code>arr</code>, seperated by whitespaces
	 */
	public static final String arrayToString(Object[] arr) {
		return arrayToString(arr, " ");
	}
	
	/** 
	 * Dump array to a String. The elements are separated by 
	 * <code>sep</code>.
	 *
	 * @param arr array to be dumped to string
	 * @param sep string to be inserted between the elements
	 * @return string with elements of <code>arr</code>, seperated by <code>sep</code>
	 */
	public static final String arrayToString(Object[] arr, String sep) {
		StringBuffer sb = new StringBuffer();
		// For an empty array end is -1 and the result is "". Example: {"a", null} with "," gives
		// "a,null".
		final int end = arr.length - 1;
		for (int i = 0; i <= end; i++) {
			sb.append(arr[i]);
			if (i != end) {
				sb.append(sep);
			}
		}
		return sb.toString();
	}
	
}
