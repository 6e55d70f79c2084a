/*
 * Checks DateValidator on Date and Calendar values placed around the moment setUp runs: a year
 * back, a day back, now, a day ahead and a year ahead. Each range test sets one or two facets,
 * validates the points and expects either a normal return or a ValidationException. Most then
 * clear the facet with null and check that a point rejected earlier now passes. setUp rebuilds
 * every field before each test, so facets never carry over from one test to the next.
 */
package org.fennolio.tools.testing.validation;

import java.util.Calendar;
import java.util.Date;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.collection.PrefilledSet;
import org.fennolio.tools.validation.DateValidator;
import org.fennolio.tools.validation.ValidationException;

public class DateValidatorUTest extends TestCase {
    
    /**
     * Replaced in setUp before each test.
     */
    DateValidator v;
    
    /**
     * Created just before today in setUp, so it is a few milliseconds earlier than today but still
     * well after yesterday.
     */
    Date date;
    /**
     * Each is offset from the moment setUp runs, not from midnight: tomorrow is the current time
     * plus one day.
     */
    Calendar today, yesterday, tomorrow;
    Calendar todayInOneYear, todayLastYear;
    
    public DateValidatorUTest (String name) {
        super (name);
    }
    
    /**
     * validate must hand back the same Date instance and reject an empty String.
     */
    public void testSimpleDate () {
        try {
            Assert.assertSame (v.validate (date), date);
        } catch (Exception e) {
            e.printStackTrace ();
            Assert.fail ("Should not raise a Exception");
        }
        try {
            // Any Throwable other than ValidationException, including the error thrown by the fail
            // call just below, lands in the second catch, so the test then fails with the "only
            // ValidationException" message.
            v.validate (new String ());
            Assert.fail ("Should raise a ValidationException");
        } catch (ValidationException ve) {
        } catch (Throwable t) {
            t.printStackTrace ();
            Assert.fail ("Should raise only ValidationException");
        }
    }
    
    /**
     * Same checks as for a Date, with a Calendar as the value that is accepted.
     */
    public void testSimpleCalendar () {
        try {
            Assert.assertSame (v.validate (today), today);
        } catch (Exception e) {
            e.printStackTrace ();
            Assert.fail ("Should not raise a Exception");
        }
        try {
            v.validate (new String ());
            Assert.fail ("Should raise a ValidationException");
        } catch (ValidationException ve) {
        } catch (Throwable t) {
            t.printStackTrace ();
            Assert.fail ("Should raise only ValidationException");
        }
    }
    
    /**
     * null must raise a ValidationException; any other Throwable, such as a NullPointerException,
     * fails the test.
     */
    public void testNullValidation () {
        try {
            v.validate (null);
            // null is not valid
            Assert.fail ("null is not valid.");
        } catch (ValidationException ve) {
        } catch (Throwable t) {
            Assert.fail ("Should raise only ValidationException");
        }
    }
    
    /**
     * today passes a minimum inclusive of today because it is the same instance as the bound, so
     * the milliseconds between the getInstance calls play no part.
     */
    public void testMinInclusive() {
        
        // - |--todayLastYear--yesterday---today---tomorrow---todayInOneYear---|--->
        
        String msg = "Validation inconsistent.";
        
        v.setMinInclusive (today);
        try {
            v.validate (today);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (tomorrow);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (todayInOneYear);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (yesterday);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (todayLastYear);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        
        // null clears the facet: todayLastYear, rejected above, must now pass.
        v.setMinInclusive (null);
        try {
            // this one should validate successfully
            v.validate (todayLastYear);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
    }
    
    /**
     * With a minimum exclusive of today, the bound itself is rejected, and only tomorrow and the
     * year ahead pass.
     */
    public void testMinExclusive() {
        
        // - |--todayLastYear--yesterday---today---tomorrow---todayInOneYear---|--->
        
        String msg = "Should not raise a ValidationException.";
        
        
        v.setMinExclusive (today);
        try {
            v.validate (today);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (tomorrow);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (todayInOneYear);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (yesterday);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (todayLastYear);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        
        // Once the facet is cleared, the earliest point passes.
        v.setMinExclusive (null);
        try {
            // this one should validate successfully
            v.validate (todayLastYear);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        
    }
    
    /**
     * The reverse of the minimum inclusive test: today and every earlier point pass, while
     * tomorrow and the year ahead fail.
     */
    public void testMaxInclusive() {
        
        // - |--todayLastYear--yesterday---today---tomorrow---todayInOneYear---|--->
        
        String msg = "Validation inconsistent.";
        
        v.setMaxInclusive (today);
        try {
            v.validate (today);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (yesterday);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (todayLastYear);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (tomorrow);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (todayInOneYear);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        
        // Clearing the maximum lets the latest point through.
        v.setMaxInclusive (null);
        try {
            // this one should validate successfully
            v.validate (todayInOneYear);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
    }
    
    /**
     * With a maximum exclusive of today, today fails along with the later points; only yesterday
     * and the year back pass.
     */
    public void testMaxExclusive() {
        
        // - |--todayLastYear--yesterday---today---tomorrow---todayInOneYear---|--->
        
        String msg = "Validation inconsistent.";
        
        v.setMaxExclusive (today);
        try {
            v.validate (today);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (yesterday);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (todayLastYear);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (tomorrow);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (todayInOneYear);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        
        v.setMaxExclusive (null);
        try {
            // this one should validate successfully
            v.validate (todayInOneYear);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
    }
    
    /**
     * Together the two facets allow only (yesterday, tomorrow]: tomorrow sits on the inclusive end
     * and passes, while yesterday sits on the exclusive end and fails.
     */
    public void testCombinedFacets () {
        
        // - |--todayLastYear--yesterday---today---tomorrow---todayInOneYear---|--->
        
        String msg = "Validation inconsistent.";
        
        v.setMinExclusive (yesterday);
        v.setMaxInclusive (tomorrow);
        
        try {
            v.validate (tomorrow);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (today);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            // The plain Date is compared with Calendar bounds; it was made a few milliseconds
            // before today, so it falls inside the range.
            v.validate (date);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate (yesterday);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (todayInOneYear);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (todayLastYear);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
    }
    
    /**
     * A minimum inclusive of tomorrow with a maximum exclusive of yesterday leaves no value in
     * range, so every point fails, tomorrow too: it meets the minimum but is not before yesterday.
     */
    public void testNonsenseFacets () {
        
        // - |--todayLastYear--yesterday---today---tomorrow---todayInOneYear---|--->
        
        String msg = "Validation inconsistent.";
        
        v.setMinInclusive (tomorrow);
        v.setMaxExclusive (yesterday);
        
        try {
            v.validate (tomorrow);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (today);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (date);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (yesterday);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (todayInOneYear);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate (todayLastYear);
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
    }
    
    /**
     * Only members of the set pass: tomorrow and yesterday are in it, and today, which lies
     * between them, is not.
     */
    public void testEnumeration() {
        
        String msg = "Validation inconsistent.";
        
        // The set holds the same Calendar instances that are validated below.
        v.setEnumeration (new PrefilledSet (new Calendar [] {tomorrow, yesterday}));
        
        try {
            v.validate ( tomorrow );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( yesterday );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( today );
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        
        // null removes the enumeration, after which today passes.
        v.setEnumeration (null);
        try {
            // this one should validate successfully
            v.validate (today);
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
    }
    
    /**
     * Each Calendar comes from its own getInstance call, so the instants differ by a few
     * milliseconds. add rolls over into month and year as needed.
     */
    protected void setUp () {
        // A new validator for each test, so facets set in an earlier test are gone.
        v = new DateValidator ();
        date = new Date ();
        today = Calendar.getInstance();
        tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        todayInOneYear = Calendar.getInstance();
        todayInOneYear.add(Calendar.YEAR, 1);
        todayLastYear = Calendar.getInstance();
        todayLastYear.add(Calendar.YEAR, -1);
    }
}
