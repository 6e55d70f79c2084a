package org.fennolio.cgimlet;

import java.util.Iterator;

import org.dom4j.Element;

/**
 * Reads the options that are child elements of an element, as its
 * {@link OptionReaderConfigurator} describes them.
 */
public class OptionReader
{
  private OptionReaderConfigurator m_config;
  private Element m_elem;
  private Options m_options;

  public OptionReader (OptionReaderConfigurator config, Element elem)
  {
    this (config, elem, new Options ());
  }

  /** Reads into the given options. */
  public OptionReader (OptionReaderConfigurator config,
                       Element elem,
                       Options options)
  {
    m_config = config;
    m_elem = elem;
    m_options = options;
  }

  /** Reads the options. */
  public void read ()
  {
    Iterator i = m_elem.elementIterator (m_config.getElement ());
    while (i.hasNext ())
    {
      Element e = (Element) i.next ();
      m_options.setOption (e.attributeValue (m_config.getKeyAttribute ()),
                           e.attributeValue (m_config.getValueAttribute ()));
    }
  }

  public Options getOptions ()
  {
    return m_options;
  }
}
