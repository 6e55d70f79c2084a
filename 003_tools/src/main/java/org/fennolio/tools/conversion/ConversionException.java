package org.fennolio.tools.conversion;

/**
 * Signals that an object could not be converted.
 */
public class ConversionException extends Exception {

    public ConversionException(String msg) {
        super(msg);
    }
}
