/*
 * Runs the shared checks of AbstractDoubleIntValidatorTest against an IntegerValidator, with
 * samples 1, 3 and 10. Each override sets one facet on iv to mid, or the enumeration to low and
 * high, and runs the matching inherited check. It then clears the facet with null and validates a
 * sample again, which must then pass.
 */
package org.fennolio.tools.testing.validation;

import junit.framework.Assert;

import org.fennolio.tools.collection.PrefilledSet;
import org.fennolio.tools.validation.IntegerValidator;
import org.fennolio.tools.validation.ValidationException;

public class IntegerValidatorUTest extends AbstractDoubleIntValidatorTest {

    /**
     * Same object as the inherited v, typed so the facet setters are reachable.
     */
    IntegerValidator iv;

    public IntegerValidatorUTest (String name) {
        super (name);
    }

    /**
     * Minimum inclusive 3: 3 and 10 pass, 1 fails; once the facet is cleared, 1 must pass.
     */
    public void testMinInclusive () {
        iv.setMinInclusive ( (Integer) super.mid );
        super.testMinInclusive ();
        iv.setMinInclusive ( null );
        try {
            super.v.validate ( super.low );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }

    public void testMaxInclusive () {
        iv.setMaxInclusive ( (Integer) super.mid );
        super.testMaxInclusive ();
        iv.setMaxInclusive ( null );
        try {
            super.v.validate ( super.low );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }

    /**
     * Minimum exclusive 3: only 10 passes, while 3 and 1 fail; once the facet is cleared, 1 must
     * pass.
     */
    public void testMinExclusive () {
        iv.setMinExclusive ( (Integer) super.mid);
        super.testMinExclusive ();
        iv.setMinExclusive ( null );
        try {
            super.v.validate ( super.low );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }

    public void testMaxExclusive () {
        iv.setMaxExclusive ( (Integer) super.mid);
        super.testMaxExclusive ();
        iv.setMaxExclusive ( null );
        try {
            super.v.validate ( super.low );
        } catch (ValidationException ve) {
            Assert.fail (super.msg);
        }
    }

    /**
     * Enumeration {1, 10}: both pass and 3 fails inside the inherited check; after the set is
     * cleared, 3 must pass.
     */
    public void testEnumeration () {
        PrefilledSet enumeration = new PrefilledSet (
            new Integer[] {(Integer)super.low,(Integer)super.high});
        iv.setEnumeration (enumeration);
        super.testEnumeration ();
        iv.setEnumeration (null);
        try {
            super.v.validate ( super.mid );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }

    /**
     * The samples must be Integer for the casts in the tests to hold.
     */
    public void setUp () {
        iv = new IntegerValidator ();
        super.v = iv;
        super.mid = new Integer (3);
        super.low = new Integer (1);
        super.high = new Integer (10);
    }
}
