package org.fennolio.cgimlet.lang;

import java.io.File;
import java.io.IOException;

/**
 * Helper class for building code writers.
 */
public abstract class AbstractCodeWriter implements CodeWriter
{

  /** Flag for pretty printing. */
  protected boolean m_prettyPrinting;

  /** Base directory for the output. */
  protected File      m_baseDir;

  /** Configuration for pretty printing. */
  protected File     m_prettyPrintConfig;

  /**
   * Creates a new AbstractCodeWriter and disables pretty
   * printing by default.
   */
  protected AbstractCodeWriter ()
  {
  }

  /**
   * Creates a new AbstractCodeWriter
   */
  protected AbstractCodeWriter (File baseDir,
                                boolean prettyPrinting)
  {
    // Nothing is checked here. The no-argument constructor leaves the base dir and the pretty
    // print configuration null and pretty printing off.
    m_prettyPrinting = prettyPrinting;
    m_baseDir        = baseDir;
  }

  /**
   * Stored even while pretty printing is off; it is only meant to take effect once pretty printing
   * is enabled.
   */
  public void setPrettyPrintConfiguration (File f)
  {
    m_prettyPrintConfig = f;
  }

  public File getPrettyPrintConfiguration ()
  {
    return m_prettyPrintConfig;
  }


  public void setPrettyPrinting (boolean b)
  {
    m_prettyPrinting = b;
  }

  public boolean isPrettyPrinting ()
  {
    return m_prettyPrinting;
  }


  /**
   * Sets the base dir that is used as root for
   * the automatic package -> directory mapping.
   */
  public void setBaseDir (File f)
  {
    // Subclasses read m_baseDir directly, so a change here applies to every later write.
    m_baseDir = f;
  }

  /**
   * Returns the base dir that is used as root for
   * the automatic package -> directory mapping.
   */
  public File getBaseDir ()
  {
    return m_baseDir;
  }



  /**
   * Writes multiple java classes and returns the
   * generated files.
   *
   * @param jcs java classes to write
   * @throws IOException if something went wrong
   */
  public abstract File[] write (ClassTemplate[] jcs)
    throws IOException;


  /**
   * Writes the class to disk.
   * @param jc class to process
   * @return the generated file
   * @throws IOException if something went wrong
   */
  public abstract File write (ClassTemplate jc)
    throws IOException;

}
