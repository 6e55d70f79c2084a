/*
 * Exercises four validators: an accepted value must come back from validate as the same object,
 * and each rejected value must make validate throw ValidationException, as assertRejects checks.
 * The date-time test changes the limits of one validator between checks, so the order of its calls
 * matters.
 */
package org.fennolio.tools.testing.validation;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.validation.DateTimeValidator;
import org.fennolio.tools.validation.DummyValidator;
import org.fennolio.tools.validation.InvalidTypeException;
import org.fennolio.tools.validation.ListValidator;
import org.fennolio.tools.validation.StringValidator;
import org.fennolio.tools.validation.TypeValidator;
import org.fennolio.tools.validation.ValidationException;
import org.fennolio.tools.validation.Validator;
import org.fennolio.tools.validation.Validators;

/**
 * Tests the list, type, date-time and pass-all validators.
 */
public class OtherValidatorsUTest extends TestCase {

    public OtherValidatorsUTest(String name) {
        super(name);
    }

    /**
     * The fail call sits inside the try, but the AssertionFailedError it throws is not a
     * ValidationException, so it escapes the catch and fails the test; any other exception from
     * validate propagates too.
     */
    private void assertRejects(Validator v, Object value) {
        try {
            v.validate(value);
            Assert.fail("accepted " + value);
        } catch (ValidationException e) {
            // expected
        }
    }

    public void testListValidator() throws ValidationException {
        StringValidator element = new StringValidator();
        element.setMaxLength(3);
        ListValidator v = new ListValidator(element);
        v.setMinOccurs(1);
        v.setMaxOccurs(2);
        // The list has two elements, within 1 to 2 occurrences, and the longest, "bcd", has
        // exactly the maximum of 3 characters, so it passes.
        Object list = Arrays.asList(new String[] {"a", "bcd"});
        Assert.assertSame(list, v.validate(list));
        // Zero elements fall below the minimum of 1, three exceed the maximum of 2, and "toolong"
        // has 7 characters against the limit of 3.
        assertRejects(v, Collections.EMPTY_LIST);
        assertRejects(v, Arrays.asList(new String[] {"a", "b", "c"}));
        assertRejects(v, Arrays.asList(new String[] {"a", "toolong"}));
        assertRejects(v, "no list");
    }

    public void testTypeValidator() throws ValidationException {
        TypeValidator v = new TypeValidator(Number.class);
        Integer one = new Integer(1);
        Assert.assertSame(one, v.validate(one));
        try {
            v.validate(null);
            Assert.fail("null accepted");
        } catch (InvalidTypeException e) {
            // expected
        }
    }

    public void testPassAllValidators() throws ValidationException {
        Assert.assertNull(new DummyValidator().validate(null));
        Assert.assertEquals("x", Validators.ALWAYS_VALID_VALIDATOR.validate("x"));
    }

    public void testDateTimeLimits() throws ValidationException {
        DateTimeValidator v = new DateTimeValidator();
        Calendar now = Calendar.getInstance();
        Calendar later = (Calendar) now.clone();
        // Later is exactly one second after now, so now equals the exclusive minimum and must be
        // rejected, while later passes.
        later.add(Calendar.SECOND, 1);
        v.setMinExclusive(now);
        Assert.assertSame(later, v.validate(later));
        assertRejects(v, now);
        // Clearing the minimum leaves only the inclusive maximum, so now itself is accepted.
        v.setMinExclusive(null);
        v.setMaxInclusive(now);
        Assert.assertSame(now, v.validate(now));
        assertRejects(v, later.getTime());
        assertRejects(v, "no date");
    }
}
