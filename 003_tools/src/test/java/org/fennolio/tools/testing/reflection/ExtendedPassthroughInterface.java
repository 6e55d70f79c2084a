package org.fennolio.tools.testing.reflection;

/**
 * Extends the Interface <CODE>PassthroughInterface</CODE>
 * by two additional methods <CODE>getForcedPassThrough()</CODE> and
 * <CODE>changeForcedPassThroughTo42()</CODE>
 *
 * @see org.fennolio.tools.testing.reflection.PassthroughInterface
 */
interface ExtendedPassthroughInterface extends PassthroughInterface {

    /**
     * Returns the 'Forced PassThrough' property
     * @return the property
     */
    public String getForcedPassthrough();

    /**
     * Changes the property from "fennolio" to "42"
     */
    public void changeForcedPassthroughTo42();
}
