/*
 * Fallback that adds a string property starting as "fennolio". Only the two change methods switch
 * it to "42" or back.
 */
package org.fennolio.tools.testing.reflection;

public class ExtendedPassthroughFallback extends PassthroughFallback {

    private String m_forcedPassthrough = "fennolio";

    public ExtendedPassthroughFallback(String s) {
        super(s);
    }

    public String getForcedPassthrough() {
        return m_forcedPassthrough;
    }

    public void changeForcedPassthroughTo42() {
        m_forcedPassthrough = "42";
    }

    public void changeForcedPassthroughToFennolio() {
        m_forcedPassthrough = "fennolio";
    }

}
