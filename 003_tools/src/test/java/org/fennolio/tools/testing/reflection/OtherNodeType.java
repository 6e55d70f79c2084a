/*
 * Implements both node interfaces but not NodeTypeB. Its name is its class name, and setName
 * always throws.
 */
package org.fennolio.tools.testing.reflection;

public class OtherNodeType implements NodeTypeA, NodeTypeC {
  public String getName() {
    return getClass().getName();
  }

  public void setName(String name) {
    throw new RuntimeException("This method should never be called.");
  }
}
