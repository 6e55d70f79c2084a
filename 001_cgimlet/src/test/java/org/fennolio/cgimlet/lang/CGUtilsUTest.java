/*
 * Checks the Java forms of the CGUtils helpers, as got from the Java language factory. It covers
 * sprintf directives and its argument-count errors, quoting, identifier and class-name building,
 * and the text of the statement helpers. Expected strings are compared exactly, so the blank
 * before an argument list is part of what is tested.
 */
package org.fennolio.cgimlet.lang;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.cgimlet.CodeGenerationException;
import org.fennolio.cgimlet.InternalCodeGenerationException;
import org.fennolio.cgimlet.lang.java.JLanguageFactory;

public class CGUtilsUTest extends TestCase {

    private CGUtils m_utils = JLanguageFactory.getInstance().getUtils();

    public CGUtilsUTest(String name) {
        super(name);
    }

    public void testSprintf() {
        // %s inserts its argument as it is, %q inserts it quoted and escaped, %% gives one percent
        // sign, and a lone % at the end stays.
        Assert.assertEquals("a x \"y\\\"\" 5% %", m_utils.sprintf("a %s %q 5%% %", "x", "y\""));
        try {
            // Too few arguments surface as ArrayIndexOutOfBoundsException rather than a message of
            // its own.
            m_utils.sprintf("%s %s", "x");
            Assert.fail("missing argument accepted");
        } catch (ArrayIndexOutOfBoundsException e) {
            // expected
        }
        try {
            m_utils.sprintf("%s", "x", "y");
            Assert.fail("extra argument accepted");
        } catch (RuntimeException e) {
            Assert.assertTrue(e.getMessage().startsWith("Too many arguments"));
        }
        try {
            // An unknown directive is reported with the sequence at the end of the message.
            m_utils.sprintf("%d", "x");
            Assert.fail("unknown sequence accepted");
        } catch (RuntimeException e) {
            Assert.assertTrue(e.getMessage().endsWith("%d"));
        }
    }

    public void testNames() {
        Assert.assertEquals("\"a\\\\b\\n\\t\"", m_utils.quote("a\\b\n\t"));
        // With names broken, "my_class" gives M for the first letter, drops the underscore and
        // gives C for the letter after it.
        Assert.assertEquals("MyClass", m_utils.toIdentifier("my_class", true));
        // The one-argument form keeps words joined: the space, which is not an identifier
        // character, becomes an underscore.
        Assert.assertEquals("my_class", m_utils.toIdentifier("my class"));
        // The '-' becomes '_', giving "1a_b", and then '_' is put in front because '1' cannot
        // start an identifier.
        Assert.assertEquals("_1a_b", m_utils.toIdentifier("1a-b"));
        Assert.assertEquals("MY_FUNCTION", m_utils.toFinalIdentifier("myFunction"));
        // The % is filled with "foo", and the result is then capitalised at its start and after
        // the dropped underscore.
        Assert.assertEquals("PrefooPost", m_utils.makeClassName("pre%_post", "foo", '%'));
        try {
            m_utils.makeClassName("NoPlaceholder", "foo", '%');
            Assert.fail("template without placeholder accepted");
        } catch (CodeGenerationException e) {
            // expected
        }
        try {
            // A null basename is an internal fault, while a template without a placeholder is a
            // plain input error.
            m_utils.makeClassName("%", null, '%');
            Assert.fail("null basename accepted");
        } catch (InternalCodeGenerationException e) {
            // expected
        }
        Assert.assertEquals("msgLength", m_utils.caseConcat("msg", "length"));
    }

    public void testStatements() {
        Assert.assertEquals("return x;", m_utils.callReturn("x"));
        Assert.assertEquals("f (a, b)", m_utils.invokeExpr("f", "a", "b"));
        Assert.assertEquals("f ();", m_utils.invoke("f"));
        Assert.assertEquals("o.f (a)", m_utils.invokeOnExpr("o", "f", "a"));
        Assert.assertEquals("o.f (a, b);", m_utils.invokeOn("o", "f", new String[] {"a", "b"}));
        // The two-argument mapPut writes to a map named "map".
        Assert.assertEquals("map.put (a, b);", m_utils.mapPut("a", "b"));
        Assert.assertEquals("m.put (\"A\", B);", m_utils.mapStrPut("m", "A", "B"));
        Assert.assertEquals("o.f = v;", m_utils.callSet("o", "f", "v"));
        Type list = new Type("java.util.List");
        Assert.assertEquals("java.util.List l = new java.util.ArrayList();",
            m_utils.newInstance(list, "l", new Type("java.util.ArrayList")));
        // Without a constructor type, the declared type itself is constructed.
        Assert.assertEquals("java.util.List l = new java.util.List();", m_utils.newInstance(list, "l"));
    }
}
