package org.fennolio.tools.collection;

/**
 * Interface for Filter objects.
 */
public interface Filter {
	/**
	 * Must return <code>true</code>, if such an object is accepted
	 * and <code>false</code> if not.
	 */
	public boolean accept(Object obj);
}
