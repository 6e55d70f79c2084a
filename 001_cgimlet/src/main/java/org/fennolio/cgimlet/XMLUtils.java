package org.fennolio.cgimlet;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * XML utils.
 */
public final class XMLUtils
{

  /**
   * Creates a reader that does not resolve external entities.
   */
  private static SAXReader newReader ()
  {
    SAXReader reader = new SAXReader();
    try
    {
      // Both entity features are switched off so a parsed document cannot pull in content from
      // external entity declarations.
      reader.setFeature ("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (SAXException e)
    {
      // parser does not support these features; keep its defaults
    }
    return reader;
  }

  /**
   * Parses an XML file.
   * @param f file
   */
  public static final Document parse (File f)
  {
    try
    {
      // dom4j 1.6 reads a File without declaring MalformedURLException; its URL form does.
      return newReader().read (f.toURI ().toURL ());
    }
    catch (MalformedURLException e)
    {
      // Both failures are rethrown as the unchecked CodeGenerationException naming the absolute
      // path, so callers need no checked exception handling.
      throw new CodeGenerationException ("Cannot read "
                                         + f.getAbsolutePath ()
                                         + ".",
                                         e);
    }
    catch (DocumentException e)
    {
      // Only the nested cause is passed on; the DocumentException wrapper itself is dropped.
      throw new CodeGenerationException ("Parsing of '"
                                         + f.getAbsolutePath ()
                                         + "' failed.",
                                         e.getNestedException ());
    }
  }

  /**
   * Parses an XML stream.
   * @param is stream
   */
  public static final Document parse (InputStream is)
  {
    try
    {
      return newReader().read (is);
    }
    catch (DocumentException e)
    {
      // A stream has no path, so its toString value is what the message shows.
      throw new CodeGenerationException ("Parsing of stream '"
                                         + is
                                         + "' failed.",
                                         e.getNestedException ());
    }
  }

  /**
   * Returns all child elements of <code>parent</code> that are
   * in the given namespace.
   */
  public static List namespacedElements (Element parent,
                                         Namespace ns)
  {
    // A new list is always returned. It keeps the children's order and is empty when no child
    // matches.
    List elems
      = new LinkedList();

    List
      list = parent.elements ();

    Iterator
      i = list.iterator ();

    while (i.hasNext ())
    {
      Element
        e = (Element) i.next ();

      Namespace
        c = e.getNamespace ();

      // Only namespace URIs are compared, so a child matches whatever prefix it uses.
      if (c.getURI ().equals (ns.getURI ()))
      {
        elems.add (e);
      }
    }

    return elems;
  }

  /**
   * Gets a qualified name.
   */
  public static final QName getQName (String name,
                                      Element reference)
  {
    String prefix;
    String postfix;
    // Only the first colon splits the name: "a:b:c" gives prefix "a" and local name "b:c". Without
    // a colon, the empty prefix is resolved against reference.
    int colon = name.indexOf (':');
    if (colon >= 0)
    {
      prefix = name.substring (0, colon);
      postfix = name.substring (colon + 1);
    }
    else
    {
      prefix = "";
      postfix = name;
    }
    return new QName (postfix,
                      reference.getNamespaceForPrefix (prefix));
  }

}
