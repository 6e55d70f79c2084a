package org.fennolio.tools.validation;

/**
 * Interface for data validation.
 */
public interface Validator {

   /**
    * Returns the accepted value, possibly converted (for example, StringValidator returns a String
    * for a StringBuffer). Throws when the value is rejected.
    */
   Object validate(Object value)
   throws ValidationException;
}
