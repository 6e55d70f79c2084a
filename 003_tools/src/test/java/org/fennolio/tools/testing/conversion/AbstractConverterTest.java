/*
 * Exercises AbstractConverter.checkTypes through an anonymous converter whose convert only runs
 * the check and returns null. Each try block converts one input/target pair. Cases that must throw
 * call Assert.fail right after the call; cases that must pass call it in the catch.
 */
package org.fennolio.tools.testing.conversion;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.collection.CHashMap;
import org.fennolio.tools.conversion.AbstractConverter;
import org.fennolio.tools.conversion.ConversionException;
import org.fennolio.tools.conversion.Converter;

public class AbstractConverterTest extends TestCase {

    public AbstractConverterTest(String name) {
        super(name);
    }

    public void testCheckTypes() {
        // Source and target are both declared as HashMap. The cases below expect three things: the
        // input must be a HashMap instance, so the subtype CHashMap passes; the target must be a
        // supertype of HashMap, so Map passes but CHashMap fails; and a null input or null target
        // throws.
        Converter c = new AbstractConverter(HashMap.class, HashMap.class) {
            public Object convert(Object o, Class c) throws ConversionException {
                checkTypes(o, c);
                return null;
            }
        };

        // Assert.fail throws AssertionFailedError, which is an Error rather than an Exception, so
        // these catch blocks never swallow a failed assertion.
        try {
            c.convert(new Object(), HashMap.class);
            Assert.fail("should fail because Object is not a subtype of HashMap");
        } catch (Exception e) {
            // everything is ok
        }

        try {
            c.convert(new HashMap(), HashMap.class);
        } catch (Exception e) {
            Assert.fail("converting HashMap to HashMap should not fail.");
        }

        try {
            c.convert(new CHashMap(), HashMap.class);
        } catch (Exception e) {
            Assert
                    .fail("converting CHashMap to HashMap should not fail as CHashMap is a subtype of HashMap.");
        }

        try {
            c.convert(new HashMap(), CHashMap.class);
            Assert
                    .fail("converting HashMap to CHashMap should fail as CHashMap is not a supertype of HashMap.");
        } catch (Exception e) {
            // everything is ok
        }

        try {
            c.convert(new HashMap(), Map.class);
        } catch (Exception e) {
            Assert.fail("converting HashMap to CHashMap should not fail as Map is a supertype of HashMap.");
        }

        try {
            c.convert(null, HashMap.class);
            Assert.fail("Should fail as null is not allowed as input");
        } catch (Exception e) {
            // everything is ok
        }

        try {
            c.convert(new HashMap(), null);
            Assert.fail("Should fail as null is not a valid (output) type.");
        } catch (Exception e) {
            // everything is ok
        }


    }

}
