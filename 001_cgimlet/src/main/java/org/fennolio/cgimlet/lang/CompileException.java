package org.fennolio.cgimlet.lang;

import org.fennolio.cgimlet.CodeGenerationException;

/**
 * Thrown when the generated code cannot be compiled.
 * Holds the compiler's standard output and error output.
 */
public class CompileException extends CodeGenerationException
{

  private String m_stdErr;

  private String m_stdOut;


  /**
   * Neither constructor takes the compiler output; standard output and error stay null until set
   * through the setters below.
   */
  public CompileException ()
  {
  }
 
  public CompileException (String msg)
  {
    super (msg);
  }
  
  public void setStdErr (String stdErr)
  {
    m_stdErr = stdErr;
  }
  
  public String getStdErr ()
  {
    return m_stdErr;
  }
  
  public void setStdOut (String stdOut)
  {
    m_stdOut = stdOut;
  }

  public String getStdOut ()
  {
    return m_stdOut;
  }

}
