/*
 * Flags whether getSomething ran since construction or the last reset, so tests can detect
 * forwarded calls.
 */
package org.fennolio.tools.testing.reflection;

/**
 * Some Nonbody class.
 */
public class NoBeanInterfaceAFallback {

    private boolean m_state = false;

    public void getSomething() {
        m_state = true;
    }

    public boolean methodWasCalled() {
        return m_state;
    }

    public void reset() {
        m_state = false;
    }

}
