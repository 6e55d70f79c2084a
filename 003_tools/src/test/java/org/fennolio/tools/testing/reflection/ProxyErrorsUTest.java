/*
 * Gives ProxyUtils interfaces it must refuse and checks the key of each
 * ProxyInstantiationException, then builds a proxy over a subject and calls methods that are not
 * plain properties through it. With a null subject the helper asks for a bean implementation
 * alone; otherwise it adds the bean implementation over the subject.
 */
package org.fennolio.tools.testing.reflection;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.reflection.ProxyInstantiationException;
import org.fennolio.tools.reflection.ProxyUtils;

/**
 * Tests the interfaces that a bean proxy refuses, and the passthrough of
 * methods that are no properties.
 */
public class ProxyErrorsUTest extends TestCase {

    public ProxyErrorsUTest(String name) {
        super(name);
    }

    /**
     * The getter returns String but the setter takes int, so the pair has no single property type.
     */
    interface MismatchedBean {
        String getValue();
        void setValue(int value);
    }

    /**
     * An indexed getter and setter of the same name, a form of property the proxy refuses.
     */
    interface IndexedBean {
        String getItem(int index);
        void setItem(int index, String item);
    }

    private void assertRefused(String key, Object subject, Class type) {
        try {
            if (subject == null) {
                ProxyUtils.getBeanImplementation(type);
            } else {
                ProxyUtils.addBeanImplementation(subject, type);
            }
            Assert.fail(type + " accepted");
        } catch (ProxyInstantiationException e) {
            // Comparing the key shows which check failed, not just that one did.
            Assert.assertEquals(key, e.getType());
        }
    }

    public void testRefusedInterfaces() {
        assertRefused(ProxyUtils.GETSET_TYPE_MISMATCH, null, MismatchedBean.class);
        assertRefused(ProxyUtils.INDEXED_PROPERTIES_NOT_SUPPORTED, null, IndexedBean.class);
        // getSomething is no property, and without a subject nothing serves it
        assertRefused(ProxyUtils.METHOD_NOT_SUPPORTED, null, NoBeanInterfaceA.class);
        // Even with a subject METHOD_NOT_SUPPORTED is expected, so this subject does not serve
        // every method of NoBeanInterfaceB.
        assertRefused(ProxyUtils.METHOD_NOT_SUPPORTED, new NoBeanInterfaceAFallback(), NoBeanInterfaceB.class);
        // String is a class, not an interface.
        assertRefused(ProxyUtils.INTERFACE_EXPECTED, null, String.class);
    }

    public void testMethodWithArgumentGoesToSubject() {
        NoBeanInterfaceB bean = (NoBeanInterfaceB) ProxyUtils.addBeanImplementation(
            new NoBeanInterfaceBFallback("a"), NoBeanInterfaceB.class);
        // getOtherThing takes an argument, so it is no property getter and the subject serves it,
        // giving "ab" from "a" and "b".
        Assert.assertEquals("ab", bean.getOtherThing("b"));
        bean.setProperty("p");
        Assert.assertEquals("p", bean.getProperty());
        // equals on the proxy must hold for the proxy itself.
        Assert.assertEquals(bean, bean);
    }
}
