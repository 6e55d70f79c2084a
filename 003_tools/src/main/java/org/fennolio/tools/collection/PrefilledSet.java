package org.fennolio.tools.collection;

import java.util.HashSet;

/**
 * Creates a set that is prefilled. Use this only when the collection
 * size has a certain maximum.
 */
public class PrefilledSet extends HashSet {
	/** Constructor that fills the set with the objects from the constuctor. */
	public PrefilledSet(Object[] content) {
		// Duplicates collapse, so size can be smaller than content.length.
		for (int i = 0; i < content.length; i++) {
			add(content[i]);
		}
	}
}
