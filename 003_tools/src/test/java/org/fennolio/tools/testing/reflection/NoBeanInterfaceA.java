/*
 * Interface proxied in testFallback, which routes getSomething to the fallback.
 */
package org.fennolio.tools.testing.reflection;

/**
 * Some Nonbody interface.
 */
public interface NoBeanInterfaceA {

    public String getProperty();

    public void setProperty(String prop);

    public void getSomething();
}
