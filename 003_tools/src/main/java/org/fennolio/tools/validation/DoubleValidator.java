package org.fennolio.tools.validation;

/**
 * The DoubleValidator supports minInclusive, maxInclusive,
 * minExclusive, and maxExclusive. For min/max values
 * <code>java.lang.Double</code> objects must be used.
 */
public class DoubleValidator extends AbstractNumericValidator {
  
  /**
   * Builds a validator that accepts only Double values strictly greater than minExclusive.
   */
  public static DoubleValidator configureMinExclusive(double minExclusive) {
    DoubleValidator dv = new DoubleValidator();
    dv.setMinExclusive(new Double(minExclusive));
    return dv;
  }

   public Object validate(Object value)
   throws ValidationException {
      // Only Double is accepted; a Float or an Integer throws. The setters also take Double, so
      // value and limits share one type.
      if (!(value instanceof Double)) { throw new ValidationException("DoubleValidator requires `java.lang.Double'."); }
      checkMinMaxEnum(value);
      return value;
   }

   /**
    * Setter method.
    */
   public void setMinInclusive(Double d) {
      m_minInclusive = d;
   }

   /**
    * Setter method.
    */
   public void setMaxInclusive(Double d) {
      m_maxInclusive = d;
   }

   /**
    * Setter method.
    */
   public void setMinExclusive(Double d) {
      m_minExclusive = d;
   }

   /**
    * Setter method.
    */
   public void setMaxExclusive(Double d) {
      m_maxExclusive = d;
   }
}
