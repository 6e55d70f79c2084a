/*
 * Runs BeanHandler through ProjectGenerator as the program does. setUp writes a project file into
 * a fresh temporary folder that names the handler, an output option and beans.xml as content, and
 * each test then writes its own beans.xml. The tests check the written paths and code, that the
 * output compiles with the system Java compiler, the messages of CodeGenerationException for bad
 * input, and that the command-line program exits with status 1 and prints the message.
 */
package org.fennolio.cgimlet.handler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.tools.ToolProvider;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.cgimlet.CodeGenerationException;
import org.fennolio.cgimlet.ProjectGenerator;

/**
 * Runs BeanHandler through the ProjectGenerator, as the program joins them.
 */
public class BeanHandlerUTest extends TestCase {

    private File m_dir;

    public BeanHandlerUTest(String name) {
        super(name);
    }

    public void setUp() throws IOException {
        m_dir = Files.createTempDirectory("beans").toFile();
        // The option uses the beangen namespace through the prefix b. The value "out" is relative,
        // so it resolves to m_dir/out against the project file's folder.
        write("project.xml", "<project xmlns:b='http://www.fennolio.org/xmlns/cgimlet/beangen'>"
            + "<handler class='org.fennolio.cgimlet.handler.BeanHandler'>"
            + "<b:option name='output' value='out'/><content href='beans.xml'/></handler></project>");
    }

    private void write(String name, String text) throws IOException {
        FileWriter w = new FileWriter(new File(m_dir, name));
        w.write(text);
        w.close();
    }

    private void writeBeans(String beans) throws IOException {
        // The expected paths in the first test show ${pkg} turning into gen.beans and ${pkg}.team
        // into gen.beans.team.
        write("beans.xml", "<beans xmlns='http://www.fennolio.org/xmlns/cgimlet/beangen'>"
            + "<property name='pkg' value='gen.beans'/>" + beans + "</beans>");
    }

    public void testBeansAreWrittenAndCompile() throws IOException {
        writeBeans("<java-bean name='Person' package='${pkg}'><import>java.util.Date</import>"
            + "<field name='name' type='String'/><field name='born' type='Date'/>"
            + "<constructors><constructor><arg>name</arg></constructor></constructors></java-bean>"
            + "<java-bean name='Team' package='${pkg}.team'><import>${pkg}.Person</import>"
            + "<field name='leader' type='Person'/><field name='size' type='int'/></java-bean>");
        // The project has one handler with one content element, so there is a single result: the
        // list of written files in bean order.
        List results = new ProjectGenerator(new File(m_dir, "project.xml")).generate();
        List files = (List) results.get(0);
        File person = new File(m_dir, "out/gen/beans/Person.java");
        File team = new File(m_dir, "out/gen/beans/team/Team.java");
        Assert.assertEquals(person, files.get(0));
        Assert.assertEquals(team, files.get(1));
        String code = new String(Files.readAllBytes(person.toPath()));
        // The expected code shows the constructor's argument assigned to the field m_name.
        Assert.assertTrue(code, code.indexOf("public Person(String name) {\nm_name = name;") >= 0);
        // run returns 0 on success. Both files are compiled together because Team imports Person.
        Assert.assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-d", m_dir.getPath(), person.getPath(), team.getPath()));
    }

    /**
     * Expects generation to stop with a CodeGenerationException whose message starts with the
     * given text.
     */
    private void assertStops(String beans, String message) throws IOException {
        writeBeans(beans);
        try {
            new ProjectGenerator(new File(m_dir, "project.xml")).generate();
            Assert.fail("generated " + beans);
        } catch (CodeGenerationException e) {
            Assert.assertTrue(e.getMessage(), e.getMessage().startsWith(message));
        }
    }

    public void testErrors() throws IOException {
        assertStops("<java-bean package='p'/>", "Every bean needs a name.");
        // The constructor argument y names no field of the bean.
        assertStops("<java-bean name='A'><field name='x' type='int'/>"
            + "<constructors><constructor><arg>y</arg></constructor></constructors></java-bean>",
            "No field with name `y' found.");
        // This replaces the project file with one whose handler class cannot be loaded.
        // createHandler fails before any content is read, so the empty beans do not matter.
        write("project.xml", "<project><handler class='no.such.Handler'/></project>");
        assertStops("", "Cannot create the handler `no.such.Handler'.");
    }

    public void testProgramExitsWithMessage() throws Exception {
        writeBeans("<java-bean/>");
        // main ends with System.exit, so it runs in a separate JVM with the same classpath instead
        // of inside the test JVM.
        Process p = new ProcessBuilder(new String[] {
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "org.fennolio.cgimlet.ProjectGenerator", new File(m_dir, "project.xml").getPath()})
            .redirectErrorStream(true).start();
        // Standard error is merged into this stream, and reading to its end waits for the process
        // to finish its output.
        String out = new String(p.getInputStream().readAllBytes());
        // Status 1 means a CodeGenerationException, whereas a wrong argument count would give 2.
        Assert.assertEquals(1, p.waitFor());
        Assert.assertTrue(out, out.indexOf("Error: Every bean needs a name.") >= 0);
    }
}
