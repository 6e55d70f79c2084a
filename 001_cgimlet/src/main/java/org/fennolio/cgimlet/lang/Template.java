package org.fennolio.cgimlet.lang;

/**
 * Template interface for java sources.
 *
 */
public interface Template
{

  /**
   * Constructs the source code for this template.
   * @return source code
   */
  public abstract String getCode ();

}
