/*
 * Node type with only a name getter, handled by the most general overload.
 */
package org.fennolio.tools.testing.reflection;

public interface NodeTypeA {
  public String getName();
}
