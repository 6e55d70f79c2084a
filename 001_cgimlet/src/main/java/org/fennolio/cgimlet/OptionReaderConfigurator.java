package org.fennolio.cgimlet;

import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * Tells an {@link OptionReader} which elements hold options, and which of
 * their attributes give the name and the value.
 */
public class OptionReaderConfigurator
{
  private QName m_element;
  private String m_keyAttribute;
  private String m_valueAttribute;

  /**
   * Options as <code>&lt;option name="..." value="..."/&gt;</code> in the
   * namespace <b>ns</b>.
   */
  public OptionReaderConfigurator (Namespace ns)
  {
    this (new QName ("option", ns), "name", "value");
  }

  public OptionReaderConfigurator (QName element,
                                   String keyAttribute,
                                   String valueAttribute)
  {
    m_element = element;
    m_keyAttribute = keyAttribute;
    m_valueAttribute = valueAttribute;
  }

  public QName getElement ()
  {
    return m_element;
  }

  public String getKeyAttribute ()
  {
    return m_keyAttribute;
  }

  public String getValueAttribute ()
  {
    return m_valueAttribute;
  }
}
