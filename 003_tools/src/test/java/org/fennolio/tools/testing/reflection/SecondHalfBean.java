package org.fennolio.tools.testing.reflection;

/**
 * Second half of the accessors for the half/half bean test.
 */
interface SecondHalfBean {

    /**
     * These setters pair with getters in FirstHalfBean; the proxy keeps one shared value per
     * property.
     */
    public void setIntProperty(int i);
    public void setLongProperty(long l);
    public String getStringProperty();
}
