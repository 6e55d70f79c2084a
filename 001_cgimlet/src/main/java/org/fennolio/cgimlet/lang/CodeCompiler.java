package org.fennolio.cgimlet.lang;

import java.io.File;
import java.util.List;

import org.fennolio.tools.logging.Logger;

/**
 * Use this class to compile generated data model classes
 * to *.class files.
 */
public interface CodeCompiler
{

  /** Sets the logger. */
  void setLogger (Logger l);

  /** Returns the logger. */
  Logger getLogger ();


  /** Sets the target which is the base directory for all
      compiled class files. */
  void setTargetDir (File f);

  /** Returns the target which is the base directory for all
      compiled class files. */
  File getTargetDir ();

  /**
   * Compiles a java class
   * source file to the target dir.
   *
   * @param f source file to compile
   */
  void compile (File f);

  /**
   * Compiles a list of java class
   * source files to the target dir.
   *
   * @param sourceFiles source files to compile
   */
  void compile (List sourceFiles);

}
