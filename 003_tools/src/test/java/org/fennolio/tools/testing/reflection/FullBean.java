package org.fennolio.tools.testing.reflection;

/**
 * Bean completing the accessors of <CODE>HalfBean</CODE>.
 */
interface FullBean extends HalfBean {

    /**
     * These complete the pairs begun by the getter and setter in HalfBean.
     */
    public void setStringProperty(String stringProp);
    public int getIntProperty();
}
