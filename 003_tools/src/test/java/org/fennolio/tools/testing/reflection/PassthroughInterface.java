package org.fennolio.tools.testing.reflection;

/**
 * Interface used to test that calls are passed through to the
 * fallback object.
 */
interface PassthroughInterface {

    /**
     * The tests expect this pair to be held by the proxy itself, starting at null.
     */
    public String getNonPassThrough();

    public void setNonPassThrough(String prop);

    public String getPassThrough();

    public void setPassThrough(String prop);

}
