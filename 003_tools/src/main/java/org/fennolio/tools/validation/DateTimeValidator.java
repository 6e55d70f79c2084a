/*
 * Validates Date or Calendar values against optional inclusive and exclusive Calendar bounds. The
 * input is turned into a Calendar, checkMinMaxEnum compares it with each bound that is set, using
 * the comparator given to the superclass, and the original object is returned unchanged.
 */
package org.fennolio.tools.validation;

import java.util.Calendar;
import java.util.Date;

/**
 * The DateTimeValidator supports minInclusive, maxInclusive,
 * minExclusive, and maxExclusive. For min/max values
 * <code>java.util.Calendar</code> objects must be used.
 */
public class DateTimeValidator extends AbstractNumericValidator {

   /**
    * Constructor for DateTimeValidator.
    */
   public DateTimeValidator() {
     // The default comparator has a unit of 1, so bounds are compared to the millisecond.
     this(new DateTimeComparator());
   }

   /**
    * Lets subclasses choose the precision; DateValidator passes a one-day unit.
    */
   protected DateTimeValidator(DateTimeComparator comparator) {
     super(comparator);
   }

   public Object validate(Object value)
   throws ValidationException {
      Calendar cal = objectToCalendar(value);
      if (cal == null) {
         throw new ValidationException("DateValidator requires `java.util.Date' or `java.util.Calandar' as parameter.");
      }
      checkMinMaxEnum(cal);
      return value;
   }

   /**
    * Returns null for any other type, including null, and validate turns that into an exception; a
    * Date is wrapped in a new Calendar for the default zone.
    */
   protected Calendar objectToCalendar(Object value) {
      if (value instanceof Calendar) { return (Calendar)value; }
      if (value instanceof Date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime((Date)value);
        return cal;
      }
      return null;
   }

   /**
    * Setter method.
    */
   public void setMinInclusive(Calendar cal) {
      m_minInclusive = cal;
   }

   /**
    * Setter method.
    */
   public void setMaxInclusive(Calendar cal) {
      m_maxInclusive = cal;
   }

   /**
    * Setter method.
    */
   public void setMinExclusive(Calendar cal) {
      m_minExclusive = cal;
   }

   /**
    * Setter method.
    */
   public void setMaxExclusive(Calendar cal) {
      m_maxExclusive = cal;
   }
} // DateTimeValidator
