package org.fennolio.tools.validation;

public class Validators {

  /**
   * Always returns valid for any input data.
   */
  public static final Validator ALWAYS_VALID_VALIDATOR=new Validator() {
   
   // Never throws, and returns its argument unchanged, including null.
   public Object validate(Object o) {
     return o;
   }

  };
}
