package org.fennolio.tools.validation;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

/**
 * Base of the validators that compare values: it holds the comparator and
 * the enumeration facet, the set of the only values that pass.
 */
public abstract class AbstractValidator implements Validator {

   /**
    * Decides the order of values and which values of the enumeration are
    * the same as a given one.
    */
   protected Comparator m_comparator;

   /** The allowed values, or <code>null</code> for no enumeration check. */
   protected Set m_enumeration;

   protected boolean m_enumerationEnabled = true;

   /**
    * Compares the values in their natural order.
    */
   protected AbstractValidator() {
      this(NaturalOrderComparator.getInstance());
   }

   protected AbstractValidator(Comparator comparator) {
      m_comparator = comparator;
   }

   /**
    * Sets the allowed values; <code>null</code> disables the check.
    */
   public void setEnumeration(Set enumeration) {
      m_enumeration = enumeration;
   }

   /**
    * Returns the set in use, so changing it changes what passes.
    */
   public Set getEnumeration() {
      return m_enumeration;
   }

   /**
    * Turns the enumeration check off or on again, keeping the set.
    */
   public void toggleEnumeration(boolean enabled) {
      m_enumerationEnabled = enabled;
   }

   public boolean isEnumerationEnabled() {
      return m_enumerationEnabled;
   }

   /**
    * Tests if the value is one of the enumeration, as the comparator sees
    * it.
    */
   public void enumerationOk(Object value)
   throws ValidationException {
      if (m_enumeration == null || !m_enumerationEnabled) { return; }
      for (Iterator i = m_enumeration.iterator(); i.hasNext(); ) {
         if (m_comparator.compare(value, i.next()) == 0) { return; }
      }
      throw new ValidationException("`" + value + "' is not one of " + m_enumeration + ".");
   }
} // AbstractValidator
