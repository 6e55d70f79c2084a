package org.fennolio.cgimlet;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named options, in the order in which they were read.
 */
public class Options
{
  private Map m_options = new LinkedHashMap ();

  /** Sets an option. */
  public void setOption (String name, String value)
  {
    m_options.put (name, value);
  }

  /** Returns the option, or <code>null</code> if it is not set. */
  public String getOption (String name)
  {
    return (String) m_options.get (name);
  }

  /** Returns the option, or <code>def</code> if it is not set. */
  public String getOption (String name, String def)
  {
    String value = getOption (name);
    return value == null ? def : value;
  }

  /** The entries from name to value. */
  public Set entrySet ()
  {
    return m_options.entrySet ();
  }
}
