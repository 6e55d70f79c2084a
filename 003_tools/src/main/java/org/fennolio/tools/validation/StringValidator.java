package org.fennolio.tools.validation;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.fennolio.tools.collection.CollectionHelper;

/**
 * The StringValidator assists during the process of data evaluation.
 * More information about pattern matching can be found in the
 * javadoc documentation of Jakarta ORO.
 *
 * @see org.fennolio.tools.validation.AbstractValidator
 */
public class StringValidator extends AbstractValidator {

  /**
   * Only the strings in args pass.
   */
  public static StringValidator configureEnumeration(String[] args) {
    StringValidator strval = new StringValidator();
    strval.setEnumeration(CollectionHelper.asSet(args));
    return strval;
  }

  /**
   * Throws the unchecked InvalidPatternException if the pattern does not compile.
   */
  public static StringValidator configurePattern(String pattern) throws InvalidPatternException {
    StringValidator strval = new StringValidator();
    strval.setPattern(pattern);
    return strval;
  }

  public StringValidator() {
		super();
	}

	/**
	 * The input object must be a <code>String</code> or
	 * <code>StringBuffer</code> instance.
	 */
	public Object validate(Object value) throws ValidationException {
		String s;
		if (value instanceof String) {
			s = (String)value;
		} else
		if (value instanceof StringBuffer) {
			// A StringBuffer is copied to a String, and that String is returned instead of the
			// buffer.
			s = value.toString();
		} else {
			throw new ValidationException("StringValidator requires `java.lang.String' or `java.lang.StringBuffer'.");
		}
		// All checks that are set must hold together, and the first failure throws. For example,
		// length 6 combined with maxLength 5 rejects every string.
		lengthOk(s);
		minLengthOk(s);
		maxLengthOk(s);
		enumerationOk(s);
		patternOk(s);
		return s;
	}

	/* PATTERN MATCHING METHODS AND SUPPORT METHODS --------------------------------- */

	/**
	 * The ORO pattern object.
	 */
	protected Pattern m_pattern;

	protected PatternMatcher m_matcher;

	/**
	 * Setter method for the pattern.
	 */
	public void setPattern(String p) throws InvalidPatternException {
		// A null pattern clears the pattern check, so every string passes patternOk.
		if (p == null) {
			m_pattern = null;
			m_matcher = null;
		} else {
			try {
				PatternCompiler c = new Perl5Compiler();
				// The fields are assigned only after compile succeeds, so a malformed pattern
				// leaves the previous pattern in force.
				m_pattern = c.compile(p);
				m_matcher = new Perl5Matcher();
			} catch (MalformedPatternException e) {
				throw new InvalidPatternException(e.getMessage());
			}
		}
	}

	protected int m_length = -1;
	protected int m_minLength = -1;
	protected int m_maxLength = -1;

	/**
	 * Setter method for the exact length. Use <code>-1</code> (-1) for
	 * no length checks (default).
	 */
	public void setLength(int length) {
		m_length = length;
	}

	/**
	 * Setter method for the minmal length. Use <code>-1</code> (-1) for
	 * no minimum length checks (default).
	 */
	public void setMinLength(int minLength) {
		m_minLength = minLength;
	}

	/**
	 * Setter method for the maximal length. Use <code>-1</code> (-1) for
	 * no maximum length checks (default).
	 */
	public void setMaxLength(int maxLength) {
		m_maxLength = maxLength;
	}

	/**
	 * Tests if the given <code>String</code> object matches the preset pattern.
	 *
	 * @param s
	 *          the String object to be checked.
	 */
	public void patternOk(String s) throws ValidationException {
		boolean success = true;
		// With no pattern set, every string passes.
		if (m_matcher != null) {
			// ORO matches requires the whole string to match, not just a substring.
			success = m_matcher.matches(s, m_pattern);
		}
		if (!success) {
			throw new ValidationException("`"+s+"' does not match the given pattern: "+m_pattern.getPattern());
		}
	}

	/**
	 * Any negative value disables the check, not just -1. A length of 0 accepts only the empty
	 * string.
	 */
	public void lengthOk(String s) throws ValidationException {
		if (m_length < 0) return; // no length preset
		if (s.length() != m_length) {
			throw new ValidationException("`"+s+"' has not length "+m_length+".");
		}
	}

	public void minLengthOk(String s) throws ValidationException {
		if (m_minLength < 0) return; // no minimum length preset
		if (s.length() < m_minLength) {
			throw new ValidationException("`"+s+"' is too short (at least "+m_minLength+" characters needed).");
		}
	}

	public void maxLengthOk(String s) throws ValidationException {
		if (m_maxLength < 0) return; // no maximum length preset
		if (s.length() > m_maxLength) {
			throw new ValidationException("`"+s+"' is too long (not more than "+m_maxLength+" characters allowed).");
		}
	}
} // StringValidator
