package org.fennolio.tools.validation;

import java.util.Comparator;

/**
 * The class defines min/max validators for the four comparison
 * operations.
 */
public abstract class AbstractNumericValidator extends AbstractValidator {

   protected AbstractNumericValidator() {
      super();
   }

   protected AbstractNumericValidator(Comparator comparator) {
      super(comparator);
   }

   /* BASIC SUPPORT METHODS ---------------------------------------------------- */

   protected Object m_minInclusive;
   protected Object m_maxInclusive;
   protected Object m_minExclusive;
   protected Object m_maxExclusive;

   /**
    * Tests if the given value is smaller as the limit minInclusive.
    */
   protected void minInclusiveOk(Object value)
   throws ValidationException {
      // A null limit disables this check. A value equal to the limit passes; only a negative
      // compare result fails.
      if (m_minInclusive == null) { return; }
      if (m_comparator.compare(value, m_minInclusive) < 0) {
         throw new ValidationException();
      }
      return;
   }

   /**
    * Tests if the given value is smaller as the limit minExclusive.
    */
   protected void minExclusiveOk(Object value)
   throws ValidationException {
      if (m_minExclusive == null) { return; }
      // Unlike minInclusive, a value equal to the limit fails here.
      if (m_comparator.compare(value, m_minExclusive) <= 0) {
         throw new ValidationException();
      }
      return;
   }

   /**
    * Tests if the given value is greater as the limit maxInclusive.
    */
   protected void maxInclusiveOk(Object value)
   throws ValidationException {
      if (m_maxInclusive == null) { return; }
      if (m_comparator.compare(value, m_maxInclusive) > 0) {
         throw new ValidationException();
      }
      return;
   }

   /**
    * Tests if the given value is greater as the limit maxExclusive.
    */
   protected void maxExclusiveOk(Object value)
   throws ValidationException {
      if (m_maxExclusive == null) { return; }
      // A value equal to the limit fails, so the limit itself is outside the allowed range.
      if (m_comparator.compare(value, m_maxExclusive) >= 0) {
         throw new ValidationException();
      }
      return;
   }

   protected void checkMinMaxEnum(Object value)
   throws ValidationException {
      // Every limit that is set must hold at once, and the first failing check throws. The
      // enumeration is checked only after all range checks pass.
      minExclusiveOk(value);
      minInclusiveOk(value);
      maxInclusiveOk(value);
      maxExclusiveOk(value);
      enumerationOk(value);
   }
} // AbstractNumericValidator
