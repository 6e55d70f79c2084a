package org.fennolio.tools.conversion;

/**
 * Interface for the conversion of an object into one of another type.
 */
public interface Converter {

    /**
     * Returns <b>o</b> converted into an object of type <b>c</b>.
     */
    Object convert(Object o, Class c) throws ConversionException;
}
