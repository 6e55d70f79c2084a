/*
 * Passes a value through when it is an instance of the configured class or a subtype; null always
 * fails.
 */
package org.fennolio.tools.validation;

public class TypeValidator implements Validator {

	private Class m_class;

	public TypeValidator(Class c) {
		m_class = c;
	}

	public Object validate(Object o) throws ValidationException {
		if (m_class.isInstance(o)) {
			return o;
		}
		throw new InvalidTypeException();
	}
}
