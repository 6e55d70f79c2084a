/*
 * Answers getOtherThing by prefixing its input: with prefix "a", the input "b" gives "ab".
 */
package org.fennolio.tools.testing.reflection;

/**
 * Some Nonbody class.
 */
public class NoBeanInterfaceBFallback {

    private String m_prefix;

    public NoBeanInterfaceBFallback(String prefix) {
        m_prefix = prefix;
    }

    public String getOtherThing(String inp) {
        return m_prefix + inp;
    }

}
