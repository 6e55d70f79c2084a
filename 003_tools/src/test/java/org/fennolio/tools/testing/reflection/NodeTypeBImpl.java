/*
 * NodeTypeB implementation that keeps the name in a field, which is null until setName runs.
 */
package org.fennolio.tools.testing.reflection;

public class NodeTypeBImpl implements NodeTypeB {
  private String m_name;

  public void setName(String s) {
    m_name = s;
  }

  public String getName() {
    return m_name;
  }
}
