/*
 * Tests XMLUtils parsing of files and streams. It checks that an external entity pointing at a
 * local file is not expanded into the document, that elements are selected by namespace URI rather
 * than by prefix, and that a prefixed name resolves to a QName. It also checks that broken input
 * and missing files become CodeGenerationException.
 */
package org.fennolio.cgimlet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class XMLUtilsUTest extends TestCase {

    public XMLUtilsUTest(String name) {
        super(name);
    }

    public void testParseWithoutExternalEntities() throws Exception {
        File secret = File.createTempFile("secret", ".txt");
        FileWriter w = new FileWriter(secret);
        w.write("SECRET");
        w.close();
        // The space in the file name checks that paths containing spaces parse.
        File f = new File(Files.createTempDirectory("xml").toFile(), "doc with space.xml");
        w = new FileWriter(f);
        w.write("<?xml version=\"1.0\"?>\n<!DOCTYPE r [<!ENTITY e SYSTEM \"" + secret.toURI() + "\">]>\n"
            + "<r xmlns:a=\"urn:a\"><a:x/><y/><a:z/>&e;</r>");
        w.close();
        Element root = XMLUtils.parse(f).getRootElement();
        // The reference &e; must not bring the temporary file's text into the root's text.
        Assert.assertEquals(-1, root.getText().indexOf("SECRET"));

        // The prefix "other" differs from the document's "a", but the URI is the same, so a:x and
        // a:z match in document order and the unprefixed y does not.
        List elems = XMLUtils.namespacedElements(root, new Namespace("other", "urn:a"));
        Assert.assertEquals(2, elems.size());
        Assert.assertEquals("z", ((Element) elems.get(1)).getName());
        // The prefix "a" is resolved from the declarations on root.
        Assert.assertEquals(new QName("x", new Namespace("a", "urn:a")), XMLUtils.getQName("a:x", root));
    }

    public void testParseErrors() {
        Document d = XMLUtils.parse(new ByteArrayInputStream("<r/>".getBytes()));
        Assert.assertEquals("r", d.getRootElement().getName());
        try {
            // An unclosed root element must fail with a message that names the stream.
            XMLUtils.parse(new ByteArrayInputStream("<r>".getBytes()));
            Assert.fail("broken XML parsed");
        } catch (CodeGenerationException e) {
            Assert.assertTrue(e.getMessage().startsWith("Parsing of stream"));
        }
        try {
            XMLUtils.parse(new File("no-such-file.xml"));
            Assert.fail("missing file parsed");
        } catch (CodeGenerationException e) {
            // The message must name the missing file.
            Assert.assertTrue(e.getMessage().indexOf("no-such-file.xml") >= 0);
        }
    }
}
