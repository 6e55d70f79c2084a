/*
 * Checks that a value is a List whose size lies within a minimum and maximum count and, when an
 * element validator is set, validates every element with it.
 */
package org.fennolio.tools.validation;

import java.util.Iterator;
import java.util.List;

/**
 * The ListValidator checks all elements of the <code>java.util.List</code> to
 * be validated.
 */
public class ListValidator implements Validator {

	protected Validator m_elementValidator;
	/**
	 * Both counts default to 1, so by default only a one-element list passes and an empty list
	 * fails.
	 */
	protected int m_min;
	protected int m_max;

	public ListValidator() {
		this(null);
	}

	public ListValidator(Validator validator) {
		m_elementValidator = validator;
		m_min = 1;
		m_max = 1;
	}

	/**
	 * Setter method.
	 */
	public void setElementValidator(Validator validator) {
		m_elementValidator = validator;
	}

	/**
	 * Getter method.
	 */
	public Validator getElementValidator() {
		return m_elementValidator;
	}

	/**
	 * Setter method. The default is one (1).
	 */
	public void setMinOccurs(int min) {
		m_min = min;
	}

	/**
	 * Setter method. The default is one (1).
	 */
	public void setMaxOccurs(int max) {
		m_max = max;
	}

	public Object validate(Object value) throws ValidationException {
		if (!(value instanceof List)) {
			throw new ValidationException("ListValidator requires `java.util.List'.");
		}
		List l = (List)value;
		// If min exceeds max, every list fails one of these two checks.
		if (l.size() < m_min) {
			throw new ValidationException("The list has not enough elements.");
		}
		if (l.size() > m_max) {
			throw new ValidationException("The list has too much elements.");
		}
		if (m_elementValidator == null) {
			return value;
		}
		Iterator it = l.iterator();
		while (it.hasNext()) {
			// Results are discarded, and the first failing element's exception propagates, so
			// later elements are not checked.
			m_elementValidator.validate(it.next());
		}
		return value;
	}
}
