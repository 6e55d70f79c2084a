/*
 * Reads the property elements that are direct children of the root into a map keyed by "${name}",
 * then walks the whole tree and replaces each key wherever it occurs in an attribute value, a text
 * node or a CDATA node. Child elements are handled by recursion, so every level is searched, but
 * only properties declared directly under the root are defined.
 */
package org.fennolio.cgimlet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.QName;

/**
 * Replaces <code>${name}</code> references in the attribute values and
 * texts below an element with the properties defined there as
 * <code>&lt;property name="..." value="..."/&gt;</code> in its namespace.
 * A reference to an undefined property stays as it is.
 */
public class PropertyParser
{
  private Namespace m_ns;

  public PropertyParser (Namespace ns)
  {
    m_ns = ns;
  }

  public void apply (Element root)
  {
    // This uses the same reader as options, with "property" in place of "option". When a name is
    // declared twice the later value wins, because the options are kept in a map.
    OptionReaderConfigurator config
      = new OptionReaderConfigurator (new QName ("property", m_ns), "name", "value");
    OptionReader reader = new OptionReader (config, root);
    reader.read ();
    // The map is a HashMap, so keys are substituted in no set order.
    Map properties = new HashMap ();
    Iterator i = reader.getOptions ().entrySet ().iterator ();
    while (i.hasNext ())
    {
      Map.Entry e = (Map.Entry) i.next ();
      properties.put ("${" + e.getKey () + "}", e.getValue ());
    }
    replace (root, properties);
  }

  private void replace (Element elem, Map properties)
  {
    for (Iterator i = elem.attributeIterator (); i.hasNext (); )
    {
      Attribute a = (Attribute) i.next ();
      // The property elements' own attributes are substituted as well.
      a.setValue (substitute (a.getValue (), properties));
    }
    for (Iterator i = elem.nodeIterator (); i.hasNext (); )
    {
      Node n = (Node) i.next ();
      if (n instanceof Element)
      {
        replace ((Element) n, properties);
      }
      else if (n.getNodeType () == Node.TEXT_NODE || n.getNodeType () == Node.CDATA_SECTION_NODE)
      {
        n.setText (substitute (n.getText (), properties));
      }
    }
  }

  private String substitute (String s, Map properties)
  {
    for (Iterator i = properties.entrySet ().iterator (); i.hasNext (); )
    {
      Map.Entry e = (Map.Entry) i.next ();
      // Replacement is of plain text, not a pattern: with pkg set to gen.beans, "${pkg}.team"
      // becomes "gen.beans.team".
      s = s.replace ((String) e.getKey (), String.valueOf (e.getValue ()));
    }
    return s;
  }
}
