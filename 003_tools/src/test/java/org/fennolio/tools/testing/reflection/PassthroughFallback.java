package org.fennolio.tools.testing.reflection;

/**
 * Subject for the passthrough tests: its setter appends to the value, so
 * "foo" then "bar" reads "foobar", which shows the call reached it.
 */
public class PassthroughFallback {

    private String m_passThrough;

    public PassthroughFallback(String s) {
        m_passThrough = s;
    }

    public String getPassThrough() {
        return m_passThrough;
    }

    public void setPassThrough(String s) {
        m_passThrough = m_passThrough + s;
    }
}
