/*
 * Visitor with overloads for NodeTypeA, NodeTypeB and collections of AcceptInterface elements.
 */
package org.fennolio.tools.testing.reflection;

import java.util.Collection;

public interface ProxyVisitor {
  public void visitNode(NodeTypeA node);
  public void visitNode(NodeTypeB node);
  public void visitNode(Collection collection);
}
