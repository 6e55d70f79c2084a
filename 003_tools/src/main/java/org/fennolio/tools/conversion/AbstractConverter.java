package org.fennolio.tools.conversion;

/**
 * Base of the converters from one declared type to another.
 */
public abstract class AbstractConverter implements Converter {

    protected Class m_from;
    protected Class m_to;

    /**
     * @param from the type, or a super type, of the objects converted
     * @param to the type of the results
     */
    public AbstractConverter(Class from, Class to) {
        m_from = from;
        m_to = to;
    }

    /**
     * Accepts an input of the declared input type or a subtype, and an
     * output type that is the declared output type or wider; rejects
     * <code>null</code> for either.
     */
    protected void checkTypes(Object o, Class c) throws ConversionException {
        if (o == null || !m_from.isInstance(o)) {
            throw new ConversionException("Cannot convert `" + o + "': "
                + m_from.getName() + " expected.");
        }
        if (c == null || !c.isAssignableFrom(m_to)) {
            throw new ConversionException("Cannot convert into " + c + ": "
                + m_to.getName() + " is no such type.");
        }
    }
}
