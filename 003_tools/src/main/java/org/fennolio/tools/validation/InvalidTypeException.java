package org.fennolio.tools.validation;

/**
 * The exception is thrown by <code>TypeValidator</code> if the
 * object to be validated has a non-matching class.
 */
public class InvalidTypeException
extends ValidationException {

	/**
	 * This extends ValidationException, so catch blocks for ValidationException also catch type
	 * failures.
	 */
	public InvalidTypeException() {
		super();
	}

	public InvalidTypeException(String msg) {
		super(msg);
	}
}
