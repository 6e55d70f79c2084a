/*
 * Getter and setter pairs for int, long, boolean and String properties. The proxy test expects the
 * defaults 0, 0, false and null before any setter is called.
 */
package org.fennolio.tools.testing.reflection;

interface SimpleBeanInterface {

    public int getIntProperty();

    public void setIntProperty(int i);

    public long getLongProperty();

    public void setLongProperty(long l);

    public boolean getBooleanProperty();

    public void setBooleanProperty(boolean b);

    public String getStringProperty();

    public void setStringProperty(String stringProp);

}
