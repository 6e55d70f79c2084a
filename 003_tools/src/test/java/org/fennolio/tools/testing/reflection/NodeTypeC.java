/*
 * Node type that declares only the name setter, which NodeTypeB mixes in.
 */
package org.fennolio.tools.testing.reflection;

public interface NodeTypeC {
  public void setName(String s);
}
