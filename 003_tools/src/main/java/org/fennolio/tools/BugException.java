package org.fennolio.tools;

/**
 * <p>A BugException should be thrown when some invariant in the code is
 * violated and the software should be stopped as early as possible. This
 * is a runtime exception.
 */
public class BugException extends RuntimeException {
	protected static String s_bugMsg = "You have detected a bug. " +
		"Please fill out a bug report at http://www.bugreports.example.";
	protected Exception m_nested;
	
	/** Creates a bug exeption with a custom message. */
	public BugException(String msg) {
		// The fixed bug notice always comes first, with the custom message on the following line.
		super(s_bugMsg + "\n" + msg);
	}
	
	
	/** Default constructor. */
	public BugException() {
		super(s_bugMsg);
	}
	
	/**
	 * Creates a bug exception with a custom message and a nested
	 * exception.
	 */
	public BugException(String msg, Exception nested) {
		// nested must not be null, because its message is appended to the text here.
		this(msg + "\n" + nested.getMessage());
		m_nested = nested;
	}
	
	/** Sets a nested exception. */
	public void setNestedException(Exception nested) {
		m_nested = nested;
	}
	
	/** Returns the nested exception if there is one. */
	public Exception getNestedException() {
		return m_nested;
	}
}
