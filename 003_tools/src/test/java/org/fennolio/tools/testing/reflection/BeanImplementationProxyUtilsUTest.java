package org.fennolio.tools.testing.reflection;

import java.util.Date;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.reflection.ProxyUtils;

/**
 * Tests the functionality of the <CODE>ProxyUtils</CODE> class.
 *
 * @see org.fennolio.tools.reflection.ProxyUtils
 */
public class BeanImplementationProxyUtilsUTest extends TestCase {

    /**
     * Set again in setUp with a timestamp, so assertSame shows that the very instance stored is
     * the one returned.
     */
    private String m_teststring;

    public BeanImplementationProxyUtilsUTest(String name) {
        super(name);
    }

    /**
     * Tests that the passthrough property of <CODE>PassthroughInterface</CODE>
     * is served by the <code>PassthroughFallback</code> subject, while the
     * other property is implemented by the bean itself.
     */
    public void testPassthroughFallback() {
        PassthroughFallback subject = new PassthroughFallback("foo");
        Object obj = ProxyUtils.addBeanImplementation(
                subject, PassthroughInterface.class);
        PassthroughInterface bean = (PassthroughInterface) obj;

        // "foo" comes from the subject, and "foobar" after setting "bar" shows the setter also
        // reached the subject.
        Assert.assertEquals("foo", bean.getPassThrough());
        bean.setPassThrough("bar");
        Assert.assertEquals("foobar", bean.getPassThrough());


        // This property is held by the proxy itself, so it starts at null.
        Assert.assertNull(bean.getNonPassThrough());
        bean.setNonPassThrough("bar");
        Assert.assertEquals("bar", bean.getNonPassThrough());
    }

    /**
     * Additionly to
     * {@link #testPassthroughFallback()}
     * this method tests that not all methods are actually are passed through to
     * the Fallback Implementation.
     */
    public void testNoPassthroughFallback() {
        ExtendedPassthroughFallback subject =
                new ExtendedPassthroughFallback("foo");
        // With false, getPassThrough is expected to start at null instead of the subject's "foo".
        // The forced passthrough methods must still reach the subject.
        Object obj = ProxyUtils.addBeanImplementation(
                subject, ExtendedPassthroughInterface.class, false);
        ExtendedPassthroughInterface bean =
                (ExtendedPassthroughInterface) obj;

        Assert.assertEquals(null, bean.getPassThrough());
        bean.setPassThrough("bar");
        Assert.assertEquals("bar", bean.getPassThrough());

        Assert.assertNull(bean.getNonPassThrough());
        bean.setNonPassThrough("bar");
        Assert.assertEquals("bar", bean.getNonPassThrough());

        Assert.assertEquals("fennolio", bean.getForcedPassthrough());
        bean.changeForcedPassthroughTo42();
        Assert.assertEquals("42", bean.getForcedPassthrough());
    }

    /**
     * <CODE>FullBean</CODE> extends <CODE>HalfBean</CODE> and adds the
     * missing accessors. This method tests the proxy object created from
     * the interface <CODE>FullBean</CODE>.
     */
    public void testHalfHalfByExtension() {
        // FullBean inherits half of each accessor pair from HalfBean, so the proxy must match
        // getters and setters across the two interfaces.
        Object bean = ProxyUtils.getBeanImplementation(FullBean.class);

        FullBean b = (FullBean) bean;
        b.setStringProperty(m_teststring);
        Assert.assertSame(m_teststring, b.getStringProperty());
        b.setIntProperty(42);
        Assert.assertTrue(b.getIntProperty() == 42);
    }

    /**
     * Tests a single proxy object implementing both
     * <CODE>FirstHalfBean</CODE> and <CODE>SecondHalfBean</CODE>, each of
     * which declares only part of the accessors.
     */
    public void testHalfHalfImplementation() {
        // A setter in one interface and its getter in the other must share one stored value in the
        // single proxy.
        Object bean = ProxyUtils.getBeanImplementation(
                new Class[]{FirstHalfBean.class, SecondHalfBean.class});

        FirstHalfBean first = (FirstHalfBean) bean;
        SecondHalfBean second = (SecondHalfBean) bean;

        first.setStringProperty(m_teststring);
        second.setIntProperty(42);
        // The int literal 42 is widened to long.
        second.setLongProperty(42);

        Assert.assertSame(m_teststring, second.getStringProperty());
        Assert.assertTrue(first.getIntProperty() == 42);
        Assert.assertTrue(first.getLongProperty() == 42);

    }

    public void setUp() {
        // Runs before every test, so each test gets its own string.
        m_teststring = "TestString " + new Date();
    }

    /**
     * Tests that a method of <CODE>NoBeanInterfaceA</CODE> matching a method
     * of the fallback object is passed through to that object.
     */
    public void testFallback() {
        NoBeanInterfaceAFallback subject = new NoBeanInterfaceAFallback();

        // The flag is first checked on the subject directly, then cleared, so only the proxy call
        // below can set it again.
        Assert.assertTrue( !subject.methodWasCalled());
        subject.getSomething();

        Assert.assertTrue( subject.methodWasCalled());
        subject.reset();

        Assert.assertTrue( !subject.methodWasCalled());
        Object proxy = ProxyUtils.addBeanImplementation(
                subject, NoBeanInterfaceA.class);

        NoBeanInterfaceA nobean = (NoBeanInterfaceA) proxy;

        Assert.assertTrue( !subject.methodWasCalled());
        nobean.getSomething();
        Assert.assertTrue( subject.methodWasCalled());
    }

    public void testSimpleInterfaceImplementation() {

        Object bean = ProxyUtils.getBeanImplementation(
                SimpleBeanInterface.class);
        SimpleBeanInterface simpleBean = (SimpleBeanInterface) bean;
        checkSimpleBean(simpleBean);
    }

    private void checkSimpleBean(SimpleBeanInterface bean) {
        // An unset property must read as the field default: 0, 0, false and null.
        Assert.assertTrue(bean.getIntProperty() == 0);
        bean.setIntProperty(42);
        Assert.assertTrue(bean.getIntProperty() == 42);

        Assert.assertTrue(bean.getLongProperty() == 0);
        bean.setLongProperty(42);
        Assert.assertTrue(bean.getLongProperty() == 42);

        Assert.assertTrue(! bean.getBooleanProperty());
        bean.setBooleanProperty(true);
        Assert.assertTrue(bean.getBooleanProperty());

        Assert.assertTrue(bean.getStringProperty() == null);
        bean.setStringProperty(m_teststring);
        Assert.assertSame(m_teststring, bean.getStringProperty());
    }
}
