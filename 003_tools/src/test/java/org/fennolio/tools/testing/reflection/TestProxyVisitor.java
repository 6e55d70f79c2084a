/*
 * Counts the visits to each overload in static counters shared by all instances, which nothing
 * here resets. The collection overload casts each element to AcceptInterface and hands it this
 * visitor. The NodeTypeA overload accepts only nodes that are not NodeTypeB and are named after
 * OtherNodeType.
 */
package org.fennolio.tools.testing.reflection;

import java.util.Collection;
import java.util.Iterator;

import junit.framework.Assert;

public class TestProxyVisitor implements ProxyVisitor {
  public static int visitACounter = 0;
  public static int visitBCounter = 0;
  public static int visitCollectionCounter = 0;


  public void visitNode(NodeTypeA node) {
    visitACounter++;
    Assert.assertTrue( ! (node instanceof NodeTypeB));
    Assert.assertEquals("org.fennolio.tools.testing.reflection.OtherNodeType",node.getName());
  }

  public void visitNode(NodeTypeB node) {
    visitBCounter++;
    node.setName("42");
    node.getName();
  }

  /**
   * This overload is not part of ProxyVisitor; it throws so that any dispatch reaching it fails.
   */
  public void visitNode(NodeTypeC node) {
    throw new RuntimeException("We don't want this to be called.");
  }

  public void visitNode(Collection collection) {
    visitCollectionCounter++;
    Iterator it = collection.iterator();
    while (it.hasNext()) {
      ((AcceptInterface)it.next()).acceptProxy(this);
    }

  }
}
