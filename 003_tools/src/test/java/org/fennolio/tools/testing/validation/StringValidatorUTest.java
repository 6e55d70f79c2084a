/*
 * Unit tests for StringValidator covering accepted input types, exact, minimum and maximum length,
 * enumeration sets, and regular-expression patterns. Each test sets constraints on a fresh
 * validator from setUp and checks that validate passes or throws ValidationException, failing with
 * the shared message otherwise. The tests also check that a limit of -1 or a null set switches the
 * rule off again.
 */
package org.fennolio.tools.testing.validation;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.collection.PrefilledSet;
import org.fennolio.tools.validation.InvalidPatternException;
import org.fennolio.tools.validation.StringValidator;
import org.fennolio.tools.validation.ValidationException;

public class StringValidatorUTest extends TestCase {

   /**
    * Failure text shared by every assertion in these tests.
    */
   String msg = "inconsistent validation";
   String david;
   String stefan;
   StringValidator v;

   public StringValidatorUTest(String name) {
      super(name);
   }

   /* TEST CASES -------------------------------------------------------------------- */

   public void testSimple() {
      try {
         v.validate(stefan);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         v.validate(new StringBuffer(david));
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         // An Integer is neither String nor StringBuffer, so validate must throw.
         v.validate(new Integer(11));
         Assert.fail(msg);
      } catch (ValidationException e) {
      }
   }

   public void testLength() {
      // With an exact length of 6, the six-character stefan passes and the five-character david
      // fails.
      v.setLength(6);
      try {
         v.validate(stefan);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         v.validate(david);
         Assert.fail(msg);
      } catch (ValidationException e) {
      }

      v.setLength(-1);
      try {
         v.validate(david);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
   }

   public void testMinLength() {
      // A minimum of 6 rejects david at five characters; after -1, even the empty string passes.
      v.setMinLength(6);
      try {
         v.validate(stefan);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         v.validate(david);
         Assert.fail(msg);
      } catch (ValidationException e) {
      }

      v.setMinLength(-1);
      try {
         v.validate("");
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
   }

   public void testMaxLength() {
      // A maximum of 5 admits david exactly at the limit and rejects stefan at six.
      v.setMaxLength(5);
      try {
         v.validate(david);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         v.validate(stefan);
         Assert.fail(msg);
      } catch (ValidationException e) {
      }

      v.setMaxLength(-1);
      try {
         v.validate(stefan);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
   }

   public void testEnumeration() {
      // basic operation
      v.setEnumeration(new PrefilledSet(new String[] { david, stefan }));
      try {
         v.validate(stefan);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         v.validate("dsfadfasf");
         Assert.fail(msg);
      } catch (ValidationException e) {
      }

      // A null enumeration drops the membership check, so arbitrary strings pass.
      v.setEnumeration(null);
      try {
         v.validate("sdfad");
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         v.validate(david);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }

      v.setEnumeration(new PrefilledSet(new String[] { david, stefan }));
      try {
         v.validate(stefan);
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         v.validate("dsfadfasf");
         Assert.fail(msg);
      } catch (ValidationException e) {
      }

      // enabling / disabling
      v.toggleEnumeration(false);
      // Disabling keeps the set but skips the check; enabling restores it.
      Assert.assertTrue(!v.isEnumerationEnabled());

      try {
         v.validate("dsfadfasf");
      } catch (ValidationException e) {
         Assert.fail(msg);
      }

      v.toggleEnumeration(true);
      Assert.assertTrue(v.isEnumerationEnabled());
      
      try {
         v.validate("carola");
         Assert.fail(msg);
      } catch (ValidationException e) {
      }

      // change the contents of the enumeration
      v.getEnumeration().add("carola");
      // getEnumeration returns the live set the validator checks, so the value added above is now
      // accepted.
      try {
         v.validate("carola");
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
   }

   public void testPattern() {
      try {
         // Anchored pattern of one or more digits; ORO's matches also requires the whole string to
         // match.
         v.setPattern("^[0-9]+$");
      } catch (InvalidPatternException e) {
         Assert.fail(msg);
      }
      try {
         v.validate("34535");
      } catch (ValidationException e) {
         Assert.fail(msg);
      }
      try {
         // Letters fail the digit pattern, so validate must throw.
         v.validate("sdfa");
         Assert.fail(msg);
      } catch (ValidationException e) {
      }
   }

   /* HARNESS ----------------------------------------------------------------------- */

   public void setUp() {
      // Runs before each test, so constraints set in one test never leak into another; david has
      // five characters and stefan six.
      v = new StringValidator();
      david = "Alice";
      stefan = "Walter";
   }
} // StringValidatorUTest
