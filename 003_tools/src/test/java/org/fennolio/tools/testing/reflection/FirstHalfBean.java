package org.fennolio.tools.testing.reflection;

/**
 * First half of the accessors for the half/half bean test.
 */
interface FirstHalfBean {

    /**
     * These pair with accessors in SecondHalfBean, so neither interface alone has a full property.
     */
    public void setStringProperty(String stringProp);
    public int getIntProperty();
    public long getLongProperty();
}
