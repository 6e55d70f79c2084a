package org.fennolio.tools.validation;

/**
 * The ValidationException signals an error which occured during validation
 * of the given data.
 */
public class ValidationException
extends Exception {

	/**
	 * This is checked; InvalidTypeException extends it for type mismatches.
	 */
	public ValidationException() {
		super();
	}

	public ValidationException(String msg) {
		super(msg);
	}
}
