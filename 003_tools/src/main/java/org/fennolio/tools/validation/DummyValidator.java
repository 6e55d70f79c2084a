package org.fennolio.tools.validation;

/**
 * The DummyValidator does nothing but returning the input value.
 */
public class DummyValidator implements Validator {

   /**
    * Never throws, and passes null through unchanged.
    */
   public Object validate(Object value) {
      return value;
   }
}
