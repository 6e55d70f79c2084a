package org.fennolio.tools.validation;

/**
 * The InvalidPatternException abstracts from a MalformedPatternException
 * thrown by the Jakarta ORO Perl5Compiler.
 */
public class InvalidPatternException
extends RuntimeException {

	/**
	 * This is unchecked, so callers of setPattern are not forced to catch it.
	 */
	public InvalidPatternException() {
		super();
	}

	public InvalidPatternException(String msg) {
		super(msg);
	}
}
