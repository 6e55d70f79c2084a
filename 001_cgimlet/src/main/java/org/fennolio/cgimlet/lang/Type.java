package org.fennolio.cgimlet.lang;

/**
 * Data model for a type. Types can have logical
 * names such as a "int", "String" or a real class name.
 */
public final class Type
{

  private String m_name;

  public Type (String name)
  {
    m_name = name;
  }

  public final String getName ()
  {
    return m_name;
  }

  /**
   * Returns the bare name so a Type can be concatenated directly into generated code.
   */
  public final String toString ()
  {
    return m_name;
  }

}
