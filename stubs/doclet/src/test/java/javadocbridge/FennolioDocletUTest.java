package javadocbridge;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Runs FennolioDoclet under JDK 17's javadoc, as the README's command does.
 */
public class FennolioDocletUTest extends TestCase {

    private File m_dir;

    public FennolioDocletUTest(String name) {
        super(name);
    }

    private File write(String name, String text) throws IOException {
        File f = new File(m_dir, name);
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    private int javadoc(String[] options) {
        String[] args = new String[options.length + 8];
        System.arraycopy(new String[] {"-doclet", FennolioDocletBridge.class.getName(),
            "-sourcepath", new File(m_dir, "src").getPath(), "-d", new File(m_dir, "out/api").getPath(), "-quiet"}, 0, args, 0, 7);
        System.arraycopy(options, 0, args, 7, options.length);
        args[args.length - 1] = "p";
        return ToolProvider.getSystemDocumentationTool().run(null, null, null, args);
    }

    public void testTodoReport() throws Exception {
        m_dir = Files.createTempDirectory("doclet").toFile();
        // the output folder stands deeper than the source folder
        new File(m_dir, "out/api").mkdirs();
        write("src/p/A.java", "package p;\n/** @todo <t>class</t> */\npublic class A {\n"
            + "  /** @todo <t>field</t> */ public int f;\n"
            + "  /** @todo <t>constructor</t> */ public A() {}\n"
            + "  /** @todo <t>method</t> */ public void m(String s, int i) {}\n"
            + "  /** @todo <t>broken */ public void n() {}\n}\n");
        File init = write("doclet.properties", "todo=org.fennolio.tools.doclet.TodoTag\nrootname=report\nstylesheet=r.xsl\n");
        write("r.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:template match='/'><html><body><xsl:value-of select='count(//todo)'/></body></html></xsl:template>"
            + "</xsl:stylesheet>");

        // without the init file the doclet stops, and javadoc fails
        Assert.assertTrue(javadoc(new String[0]) != 0);
        Assert.assertFalse(new File(m_dir, "out/api/report.xml").exists());

        Assert.assertEquals(0, javadoc(new String[] {"-initfile", init.getPath(), "-cvsweburl", "cvs"}));
        String xml = new String(Files.readAllBytes(new File(m_dir, "out/api/report.xml").toPath()));
        Assert.assertTrue(xml, xml.indexOf("<tags name=\"todo\">") >= 0);
        Assert.assertEquals(4, xml.split("<todo>").length - 1);
        Assert.assertEquals(-1, xml.indexOf("broken"));
        Assert.assertTrue(xml, xml.indexOf("<api-link>p/A.html#m(java.lang.String, int)</api-link>") >= 0);
        Assert.assertTrue(xml, xml.indexOf("<method>m</method>") >= 0);
        Assert.assertTrue(xml, xml.indexOf("<src-class-link>../../src/p/A.java</src-class-link>") >= 0);
        Assert.assertTrue(xml, xml.indexOf("<cvs-link>cvs/p/A.java</cvs-link>") >= 0);
        Assert.assertTrue(xml, xml.indexOf("<t>field</t>") >= 0);
        Assert.assertEquals(-1, xml.indexOf("unknown"));
        String html = new String(Files.readAllBytes(new File(m_dir, "out/api/report.html").toPath()));
        Assert.assertTrue(html, html.indexOf("<body>4</body>") >= 0);

        // the option wins over the init file's rootname, which is then no handler
        Assert.assertEquals(0, javadoc(new String[] {"-initfile", init.getPath(), "-rootname", "other"}));
        Assert.assertTrue(new File(m_dir, "out/api/other.html").exists());
    }
}
