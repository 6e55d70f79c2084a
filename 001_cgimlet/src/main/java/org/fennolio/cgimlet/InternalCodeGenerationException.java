package org.fennolio.cgimlet;

/**
 * Signals a fault of the code generation library itself rather than of
 * its input.
 */
public class InternalCodeGenerationException extends CodeGenerationException
{
  public InternalCodeGenerationException (String msg)
  {
    super (msg);
  }
}
