package org.fennolio.cgimlet;

/**
 * Signals that code could not be generated. Unchecked, so that templates
 * and handlers need not declare it.
 */
public class CodeGenerationException extends RuntimeException
{
  public CodeGenerationException ()
  {
  }

  public CodeGenerationException (String msg)
  {
    super (msg);
  }

  public CodeGenerationException (String msg, Throwable cause)
  {
    super (msg, cause);
  }
}
