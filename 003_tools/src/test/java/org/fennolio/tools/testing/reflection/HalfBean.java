package org.fennolio.tools.testing.reflection;

/**
 * Bean declaring only half of the accessors; completed by <CODE>FullBean</CODE>.
 */
interface HalfBean {
    /**
     * Neither accessor has its partner here; FullBean supplies the other halves.
     */
    public String getStringProperty();
    public void setIntProperty(int p);
}
