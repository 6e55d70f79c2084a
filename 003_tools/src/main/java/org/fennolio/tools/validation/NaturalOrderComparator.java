/*
 * Orders values by the first one's compareTo and offers a lazily created shared instance.
 */
package org.fennolio.tools.validation;

import java.util.Comparator;

public class NaturalOrderComparator implements Comparator {

	private static NaturalOrderComparator s_instance;

	public int compare(Object x, Object y) {
		try {
			return ((Comparable)x).compareTo(y);
		} catch (ClassCastException e) {
			throw new ClassCastException("NaturalOrderComparator requires `java.lang.Comparable' as its first argument.");
		}
	}

	public static NaturalOrderComparator getInstance() {
		if (s_instance == null) {
			s_instance = new NaturalOrderComparator();
		}
		return s_instance;
	}
}
