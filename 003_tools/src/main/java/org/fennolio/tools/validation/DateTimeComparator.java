package org.fennolio.tools.validation;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Comparator for java.util.Calendar instances; item order is determined by
 * year, month, day, hour, minute, second, and millisecond or depending
 * on the preset unit.
 */
public class DateTimeComparator implements Comparator {
  
  protected long m_unit;

	/**
	 * The input information is evaluated down to millisecond level.
	 */
	public DateTimeComparator() {
	  this(1L);
	}

	/**
	 * The unit must not be zero, or compare throws ArithmeticException.
	 */
	public DateTimeComparator(long unit) {
	  m_unit=unit;
	}

  public int compare(Object x, Object y) {
    Calendar cx=(Calendar)x;
    Calendar cy=(Calendar)y;
    // Division rounds down, also before 1970. With unit 1000, 1000 ms and 1999 ms both become 1
    // and compare equal, and -1 ms becomes -1.
    long t=Math.floorDiv(cx.getTime().getTime(),m_unit)-Math.floorDiv(cy.getTime().getTime(),m_unit);
    if(t>0) return 1;
    if(t<0) return -1;
    return 0;
  }
} // DateTimeComparator
