package org.fennolio.tools.validation;

/**
 * Validator for java.util.Calendar and java.util.Date instances.
 */
public class DateValidator extends DateTimeValidator {

	/**
	 * Simply uses validation logic of <code>DateTimeValidator</code> but
	 * this validator ignores time information.
	 */
	public DateValidator() {
		// Compares whole epoch days through DateComparator, so the time of day is ignored.
		super(new DateComparator());
	}
}
