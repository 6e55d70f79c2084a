package org.fennolio.tools.validation;

/**
 * The ParseException signals an error which occured during parsing.
 */
public class ParseException extends Exception {

	/**
	 * This is checked and not a ValidationException, so catch blocks for ValidationException do
	 * not catch it.
	 */
	public ParseException() {
		super();
	}

	public ParseException(String msg) {
		super(msg);
	}
}
