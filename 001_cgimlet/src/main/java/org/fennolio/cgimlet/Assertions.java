package org.fennolio.cgimlet;

/**
 * Checks of the input of code generation.
 */
public final class Assertions
{
  /**
   * Throws a {@link CodeGenerationException} with <b>msg</b> when
   * <b>o</b> is null.
   */
  public static void assertNotNull (Object o, String msg)
  {
    if (o == null) throw new CodeGenerationException (msg);
  }
}
