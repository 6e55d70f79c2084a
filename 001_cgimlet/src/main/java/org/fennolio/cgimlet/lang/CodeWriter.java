package org.fennolio.cgimlet.lang;

import java.io.File;
import java.io.IOException;

/**
 * Writes class templates to disk.
 */
public interface CodeWriter
{

  /**
   * Enables or disables pretty printing of the
   * generated code.
   *
   * @param enabled enable pretty printing
   */
  void setPrettyPrinting (boolean enabled);

  /**
   * Returns true if pretty printing is enabled.
   *
   * @return true if pretty printing is enabled.
   */
  boolean isPrettyPrinting ();

  /**
   * Sets the pretty print configuration. Has only
   * an effect if pretty printing has been enabled.
   */
  void setPrettyPrintConfiguration (File f);

  /**
   * Gets the pretty print configuration that has been set.
   */
  File getPrettyPrintConfiguration ();


  /**
   * Sets the base dir that is used as root for
   * the automatic package -> directory mapping.
   */
  void setBaseDir (File f);

  /**
   * Returns the base dir that is used as root for
   * the automatic package -> directory mapping.
   */
  File getBaseDir ();


  /**
   * Writes the class to disk.
   * @param jc class to process
   * @return the generated file
   * @throws IOException if something went wrong
   */
  File write (ClassTemplate jc)
    throws IOException;


  /**
   * Writes multiple java classes and returns the
   * generated files.
   *
   * @param jcs java classes to write
   * @throws IOException if something went wrong
   */
  File[] write (ClassTemplate[] jcs)
    throws IOException;

}
