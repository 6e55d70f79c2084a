package org.fennolio.cgimlet;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.dom4j.Element;
import org.fennolio.cgimlet.lang.CodeWriter;
import org.fennolio.cgimlet.lang.LanguageFactory;
import org.fennolio.tools.logging.Logger;
import org.fennolio.tools.logging.LoggingManager;

/**
 * The program that generates a project: it reads a project file, creates
 * the handlers it names and lets them generate.
 *
 * <pre>
 * &lt;project&gt;
 *   &lt;handler class="org.fennolio.cgimlet.handler.BeanHandler"&gt;
 *     ... the handler's configuration ...
 *     &lt;content href="beans.xml"/&gt;
 *   &lt;/handler&gt;
 * &lt;/project&gt;
 * </pre>
 *
 * Each handler is initialized, configured with its <code>handler</code>
 * element and asked to generate once for each of its <code>content</code>
 * elements. Relative file names are resolved against the project file's
 * folder.
 */
public class ProjectGenerator
{
  private File m_projectFile;

  public ProjectGenerator (File projectFile)
  {
    m_projectFile = projectFile;
  }

  /** Returns the logger for a handler. */
  public Logger getLogger (ComponentHandler handler)
  {
    return LoggingManager.getInstance ().getLogger (handler);
  }

  /** Resolves a file name against the project file's folder. */
  public File resolveFilename (String href)
  {
    File f = new File (href);
    if (f.isAbsolute ()) return f;
    return new File (m_projectFile.getAbsoluteFile ().getParentFile (), href);
  }

  /** Returns the factory's code writer that writes below <b>outputDir</b>. */
  public CodeWriter getCodeWriter (String outputDir, LanguageFactory lang)
  {
    CodeWriter writer = lang.getCodeWriter ();
    writer.setBaseDir (resolveFilename (outputDir));
    return writer;
  }

  /**
   * Runs every handler of the project.
   * @return what the handlers generated, one entry per content element
   */
  public List generate ()
  {
    Element project = XMLUtils.parse (m_projectFile).getRootElement ();
    List results = new LinkedList ();
    Iterator i = project.elementIterator ("handler");
    while (i.hasNext ())
    {
      Element handlerElem = (Element) i.next ();
      ComponentHandler handler = createHandler (handlerElem.attributeValue ("class"));
      handler.init (this);
      handler.configure (handlerElem);
      Iterator c = handlerElem.elementIterator ("content");
      while (c.hasNext ())
      {
        results.add (handler.generate ((Element) c.next ()));
      }
    }
    return results;
  }

  private ComponentHandler createHandler (String className)
  {
    Assertions.assertNotNull (className, "A handler element has no `class' attribute.");
    try
    {
      return (ComponentHandler) Class.forName (className).getDeclaredConstructor ().newInstance ();
    }
    catch (Exception e)
    {
      throw new CodeGenerationException ("Cannot create the handler `" + className + "'.", e);
    }
  }

  /**
   * Generates the project whose file is the one argument; a failure ends
   * with its message and exit status 1.
   */
  public static void main (String[] args)
  {
    if (args.length != 1)
    {
      System.err.println ("usage: ProjectGenerator <project file>");
      System.exit (2);
    }
    try
    {
      new ProjectGenerator (new File (args[0])).generate ();
    }
    catch (CodeGenerationException e)
    {
      System.err.println ("Error: " + e.getMessage ());
      System.exit (1);
    }
  }
}
