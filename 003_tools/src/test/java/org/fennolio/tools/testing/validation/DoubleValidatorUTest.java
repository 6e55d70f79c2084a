/*
 * Runs the shared checks of AbstractDoubleIntValidatorTest against a DoubleValidator, with samples
 * 1.0, 3.145 and 10. Each override sets one facet on dv, runs the matching inherited check, then
 * clears the facet with null and validates one sample again, which must then pass.
 */
package org.fennolio.tools.testing.validation;

import junit.framework.Assert;

import org.fennolio.tools.collection.PrefilledSet;
import org.fennolio.tools.validation.DoubleValidator;
import org.fennolio.tools.validation.ValidationException;

public class DoubleValidatorUTest extends AbstractDoubleIntValidatorTest {

    /**
     * Same object as the inherited v, kept with its own type so the facet setters can be called.
     */
    DoubleValidator dv;

    /**
     * Ctor */
    public DoubleValidatorUTest (String name) {
        super (name);
    }

    /**
     * Minimum inclusive 3.145: the inherited check accepts 3.145 and 10 and rejects 1.0; after the
     * facet is cleared, 1.0 must pass.
     */
    public void testMinInclusive() {
        dv.setMinInclusive ( (Double) super.mid );
        super.testMinInclusive ();
        dv.setMinInclusive ( null );
        try {
            super.v.validate ( super.low );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }

    public void testMaxInclusive() {
        dv.setMaxInclusive ( (Double) super.mid );
        super.testMaxInclusive ();
        dv.setMaxInclusive ( null );
        try {
            super.v.validate ( super.low );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }                

    public void testMinExclusive() {
        dv.setMinExclusive ( ( Double) super.mid);
        super.testMinExclusive ();
        dv.setMinExclusive ( null );
        try {
            super.v.validate ( super.low );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }

    public void testMaxExclusive() {
        dv.setMaxExclusive ( (Double) super.mid);
        super.testMaxExclusive ();
        dv.setMaxExclusive ( null );
        try {
            super.v.validate ( super.low );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }

    /**
     * The set holds low and high, as the inherited enumeration check expects; after it is cleared,
     * mid, which was rejected inside the check, must pass.
     */
    public void testEnumeration() {
        PrefilledSet enumeration = new PrefilledSet (
            new Double[] {(Double) super.low,(Double) super.high});
        dv.setEnumeration (enumeration);
        super.testEnumeration ();
        dv.setEnumeration (null);
        try {
            super.v.validate ( super.mid );
        } catch (ValidationException e) {
            Assert.fail (super.msg);
        }
    }

    /**
     * The Double casts in the tests hold only because the samples are stored here as Double; new
     * Double(10) holds 10.0.
     */
    public void setUp () {
        dv = new DoubleValidator ();
        super.v = dv;
        super.mid = new Double (3.145);
        super.low = new Double (1.0);
        super.high = new Double (10);
    }
}
