package org.fennolio.tools.validation;

/**
 * Comparator for java.util.Calendar instances; item order is determined by day,month,year.
 */
public class DateComparator extends DateTimeComparator {

   /**
    * Times in the same 86400000 ms epoch day (UTC, not local time) compare equal.
    */
   public DateComparator() {
      // one day in milliseconds
      super(86400000L);
   }
}
