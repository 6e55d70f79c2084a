/*
 * Property accessor pair plus getOtherThing, which matches the method on NoBeanInterfaceBFallback.
 */
package org.fennolio.tools.testing.reflection;

/**
 * Some Nonbody interface.
 */
public interface NoBeanInterfaceB {

    public String getProperty();

    public void setProperty(String prop);

    public String getOtherThing(String inp);
}
