/*
 * Element contract that TestProxyVisitor casts collection members to.
 */
package org.fennolio.tools.testing.reflection;

public interface AcceptInterface {
  public void acceptProxy(ProxyVisitor visitor);
}
