/*
 * Writes a badly indented Java source into a temporary directory, runs the pretty printer over
 * that file in place, then reads the file back to check the new indentation and line breaks, and
 * finally checks that the system Java compiler still accepts the file. The source puts braces
 * inside a block comment, a string literal and a line comment. The expected indent of two spaces
 * on the lines that follow shows that none of those braces may change the depth.
 */
package org.fennolio.tools.testing;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.PrettyPrinter;

public class PrettyPrinterUTest extends TestCase {

    public PrettyPrinterUTest(String name) {
        super(name);
    }

    public void testReindentedSourceStillCompiles() throws Exception {
        File dir = Files.createTempDirectory("pretty").toFile();
        File f = new File(dir, "Messy.java");
        FileWriter w = new FileWriter(f);
        // The class is named Messy to match the file name, which javac requires of a public class.
        w.write("public class Messy {\n"
            + "/* a { comment\n"
            + "*/\n"
            + "        public String s(int aVeryLongParameterName, int anotherVeryLongParameterName) { // }\n"
            + "String t = \"}{\" + aVeryLongParameterName + anotherVeryLongParameterName + \" {\";\n"
            + "        return t;\n"
            + "  }\n"
            + "}\n");
        w.close();

        // prettyPrint rewrites f itself, so the checks below read the same file.
        new PrettyPrinter().prettyPrint(f);

        String[] lines = new String(Files.readAllBytes(f.toPath())).split("\n");
        Assert.assertEquals("public class Messy {", lines[0]);
        Assert.assertEquals("  /* a { comment", lines[1]);
        Assert.assertEquals("   */", lines[2]);
        // broken before the preferred length, at a blank outside the literal
        Assert.assertEquals("  public String s(int aVeryLongParameterName, int", lines[3]);
        Assert.assertEquals("  anotherVeryLongParameterName) { // }", lines[4]);
        // String.split drops trailing empty strings, so the last entry is the class's closing
        // brace and the one before it is the method's, which must sit at two spaces.
        Assert.assertTrue(lines[lines.length - 2].equals("  }"));
        // run returns 0 only when compilation succeeds; the null streams make javac use the
        // standard ones.
        Assert.assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, f.getPath()));
    }
}
