/*
 * Checks the exact text XMLWriter emits: the declaration line, two spaces of indent per nesting
 * level, self-closing empty elements, body text on its own indented line, and escaping of quotes,
 * ampersands and angle brackets. It also checks that starting an element after endDocument throws.
 */
package org.fennolio.tools.testing.xml;

import java.io.ByteArrayOutputStream;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.xml.XMLWriter;

public class XMLWriterUTest extends TestCase {

    public XMLWriterUTest(String name) {
        super(name);
    }

    public void testNestedElements() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLWriter w = new XMLWriter(out);
        w.startDocument("root");
        // An attribute set right after startDocument lands on the root element, and the int 1 is
        // written as "1".
        w.attr("n", 1);
        w.startElem("empty");
        w.endElem();
        w.startElem("text");
        w.body("hi");
        w.endElem();
        w.endDocument();
        Assert.assertEquals("<?xml version=\"1.0\"?>\n<root n=\"1\">\n  <empty/>\n  <text>\n    hi\n  </text>\n</root>\n",
            out.toString());
        try {
            w.startElem("late");
            Assert.fail("element after the document's end");
        } catch (RuntimeException e) {
            // expected
        }
    }

    public void testReservedCharactersAreEscaped() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLWriter w = new XMLWriter(out);
        w.startDocument("r");
        w.attr("q", "say \"hi\" & <go>");
        w.body("a < b & c");
        w.endDocument();
        Assert.assertEquals("<?xml version=\"1.0\"?>\n<r q=\"say &quot;hi&quot; &amp; &lt;go&gt;\">\n  a &lt; b &amp; c\n</r>\n",
            out.toString());
    }
}
