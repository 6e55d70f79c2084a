package org.fennolio.tools.digester;

import org.xml.sax.AttributeList;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * A commons digester rule whose <code>begin</code> receives the element's
 * attributes as an <code>AttributeList</code>.
 */
public abstract class Rule extends org.apache.commons.digester.Rule {

    public Rule(Digester digester) {
        super(digester);
    }

    public void begin(Attributes attributes) throws Exception {
        AttributeListImpl list = new AttributeListImpl();
        for (int i = 0; i < attributes.getLength(); i++) {
            list.addAttribute(attributes.getQName(i), attributes.getType(i),
                attributes.getValue(i));
        }
        begin(list);
    }

    /**
     * Called at the start of a matching element; does nothing here.
     */
    public void begin(AttributeList attributes) throws Exception {
    }
}
