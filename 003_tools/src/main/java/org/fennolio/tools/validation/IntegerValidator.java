/*
 * Checks that a value is an Integer within optional inclusive or exclusive Integer bounds, using
 * the inherited bound and enumeration checks.
 */
package org.fennolio.tools.validation;

/**
 * The IntegerValidator supports minInclusive, maxInclusive,
 * minExclusive, and maxExclusive.
 */
public class IntegerValidator extends AbstractNumericValidator {

  public static IntegerValidator configureMinInclusive(int i) {
    IntegerValidator iv = new IntegerValidator();
    iv.setMinInclusive(new Integer(i));
    return iv;
  }

  public IntegerValidator() {
    super();
  }

  /**
   * Both bounds are inclusive, so a value equal to either bound passes, since only a compare
   * result below or above zero fails.
   */
  public IntegerValidator(int minInclusive, int maxInclusive) {
    super();
    setMinInclusive(new Integer(minInclusive));
    setMaxInclusive(new Integer(maxInclusive));
  }

  public Object validate(Object value)
  throws ValidationException {
    // Only Integer passes; a Long or Short holding the same number is rejected, and a null input
    // is reported as null in the message.
    if (!(value instanceof Integer)) { throw new ValidationException("IntegerValidator requires `java.lang.Integer'. Given: "+(value == null ? null : value.getClass().getName())); }
    checkMinMaxEnum(value);
    return value;
  }

  /**
   * Setter method.
   */
  public void setMinInclusive(Integer i) {
    m_minInclusive = i;
  }

  /**
   * Setter method.
   */
  public void setMaxInclusive(Integer i) {
    m_maxInclusive = i;
  }

  /**
   * Setter method.
   */
  public void setMinExclusive(Integer i) {
    m_minExclusive = i;
  }

  /**
   * Setter method.
   */
  public void setMaxExclusive(Integer i) {
    m_maxExclusive = i;
  }
}
