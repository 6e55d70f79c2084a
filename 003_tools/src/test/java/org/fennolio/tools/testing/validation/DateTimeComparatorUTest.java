package org.fennolio.tools.testing.validation;

import java.util.Calendar;
import java.util.Comparator;
import java.util.TimeZone;

import junit.framework.TestCase;

import org.fennolio.tools.validation.DateComparator;

/**
 * test for comparing java.util.Calendar instances with DateComparator
 */
public class DateTimeComparatorUTest extends TestCase {

    private Comparator dateComp;
    private Calendar london2330, berlin0030, berlin0130;
    private String msg;
    private Calendar x, xDiffHour, xDiffMinute, xDiffSecond;    
    
    public DateTimeComparatorUTest(String name) {
        super(name);
    }

    // initialize
    protected void setUp() {
        
        // The variable name does not matter; the zone is London. In November London is at UTC+0
        // and Berlin at UTC+1.
        TimeZone gmt = TimeZone.getTimeZone("Europe/London");
        TimeZone mez = TimeZone.getTimeZone("Europe/Berlin");

        // set up
        dateComp = new DateComparator ();

        london2330 = Calendar.getInstance(gmt);
        berlin0030 = Calendar.getInstance(mez);
        berlin0130 = Calendar.getInstance(mez);
        
        // London 23:30 on the 13th and Berlin 00:30 on the 14th are both 23:30 UTC. Berlin 01:30 is
        // one hour later.
        setCalendar (london2330, 2001,  Calendar.NOVEMBER, 13, 23, 30);
        setCalendar (berlin0030, 2001,  Calendar.NOVEMBER, 14,  0, 30);
        setCalendar (berlin0130, 2001,  Calendar.NOVEMBER, 14,  1, 30);
        
        // Uses the default time zone. Only the time of day differs between x and its variants; the
        // date, 23 May 2000, is the same.
        x = Calendar.getInstance ();
        setCalendar (x,             2000,  Calendar.MAY, 23,  9, 27, 0);
        xDiffHour = Calendar.getInstance ();
        setCalendar (xDiffHour,     2000,  Calendar.MAY, 23, 12, 27, 0);
        xDiffMinute = Calendar.getInstance ();
        setCalendar (xDiffMinute,   2000,  Calendar.MAY, 23,  9, 13, 0);
        xDiffSecond = Calendar.getInstance ();
        setCalendar (xDiffSecond,   2000,  Calendar.MAY, 23,  9, 27, 34);

        msg = "inconsistent validation";
    }

    /**
     * test the same date with differing time
     */
    public void testSameDateDifferentTime () {
        // DateComparator is expected to ignore hour, minute and second, so all three comparisons
        // yield 0.
        assertEquals (dateComp.compare (x, xDiffHour), 0);
        assertEquals (dateComp.compare (x, xDiffMinute), 0);
        assertEquals (dateComp.compare (x, xDiffSecond), 0);
    }

    /**
     * check timezone handling
     */
    public void testTimeZone () {
        assertEquals (dateComp.compare (london2330, berlin0030), 0);
        assertTrue (dateComp.compare (london2330, berlin0130) < 0);
        assertTrue (dateComp.compare (berlin0130, london2330) > 0);
    }

    /**
     * sets the fields of the specified <code>Calendar</code>,
     * seconds are set to zero
     */
    private void setCalendar (Calendar cal, int y, int mon, int d, int h, int min) {
        setCalendar (cal, y, mon, d, h, min, 0);
    }

    /**
     * sets the fields of the specified <code>Calendar</code>;
     * the month is zero-based
     */
    private void setCalendar(Calendar cal, int y, int mon, int d, int h, int min, int sec) {
        // Milliseconds are left as getInstance set them.
        cal.set(Calendar.YEAR, y);
        cal.set(Calendar.MONTH, mon);
        cal.set(Calendar.DAY_OF_MONTH, d);
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, sec);
    }

}
