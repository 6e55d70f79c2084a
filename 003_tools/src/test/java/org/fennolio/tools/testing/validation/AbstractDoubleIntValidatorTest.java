/*
 * Holds shared check bodies that run a validator, kept in v, against three samples, low, mid and
 * high. Neither the validator, nor the samples, nor any facet is set in this class. Each subclass
 * assigns v and the samples in setUp, sets the facet under test to mid (or the enumeration to low
 * and high), and then calls the matching method here. Each check validates the samples and expects
 * either a normal return or a ValidationException, as the facet requires.
 */
package org.fennolio.tools.testing.validation;

import java.util.HashMap;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.validation.ValidationException;
import org.fennolio.tools.validation.Validator;

/**
 *  Testlevels:
 *  <ul>
 *    <li>testSimple: tests that the mid value is accepted and
 *      returned unchanged and that an object of a foreign type
 *      is rejected.</li>
 *    <li>testMinInclusive: tests the facet min-value with the
 *      value set to the mid parameter</li>
 *    <li> testEnumeration: tests the enumeration facet whether it
 *      accepts enumeration values and rejects non-enumeration
 *      values</li>
 *  </ul>
 */

public class AbstractDoubleIntValidatorTest extends TestCase {

    /**
     * Sample values, which every check takes to be ordered low < mid < high and of the type the
     * validator accepts.
     */
    Object mid, low, high;
    
    String msg = "inconsistent validation";

    /**
     * Validator under test; a subclass setUp assigns it and keeps its own typed reference for
     * setting facets.
     */
    Validator v;
    
    /**
     * Ctor 
     */
    public AbstractDoubleIntValidatorTest (String name) {
        super (name);
    }

    /**
     * Passes only if validate returns the very instance it was given and rejects a HashMap.
     */
    public void testSimple () {
        try {
            Assert.assertSame (v.validate (mid), mid);
        } catch (ValidationException ve) {
            Assert.fail ("Should not raise a validation exception.");
        }
        try {
            v.validate (new HashMap ());
            // fail throws a JUnit error, which this catch for ValidationException does not trap,
            // so the test fails if validate returns normally.
            Assert.fail ("Should raise a validation exception.");
        } catch (ValidationException ve) {
        }
    }
    
    /**
     * Expects a minimum inclusive of mid already set: mid and high pass, low fails; with the
     * Double samples, a minimum of 3.145 accepts 3.145 and 10 and rejects 1.0.
     */
    public void testMinInclusive() {
        
        // - |--low---mid----high---|->
        
        try {
            v.validate ( mid );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( high );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( low );
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
    }

    /**
     * Expects a maximum inclusive of mid already set: mid and low pass, high fails.
     */
    public void testMaxInclusive() {
        
        // - |--low---mid----high---|->
        
        try {
            v.validate ( mid );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( low );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( high );
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
    }                

    /**
     * Expects a minimum exclusive of mid: only high, strictly above it, passes; mid itself fails
     * like low.
     */
    public void testMinExclusive() {
        
        // - |--low---mid----high---|->
        
        try {
            v.validate ( mid );
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
         try {
            v.validate ( high );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( low );
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
    }

    /**
     * Expects a maximum exclusive of mid: only low passes; mid and high fail.
     */
    public void testMaxExclusive() {
        
        // - |--low---mid----high---|->
        
        try {
            v.validate ( mid );
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
        try {
            v.validate ( low );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( high );
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
    }                
    
    /**
     * Expects an enumeration of low and high: both pass, while mid, which lies between them,
     * fails, so the facet is a membership test and not a range.
     */
    public void testEnumeration() {

        // - |--low---mid----high---|->
        
        try {
            v.validate ( low );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( high );
        } catch (ValidationException ve) {
            Assert.fail (msg);
        }
        try {
            v.validate ( mid );
            Assert.fail (msg);
        } catch (ValidationException ve) {
        }
    }
}
