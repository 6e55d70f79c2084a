/*
 * Builds class templates through the Java language factory, writes them, compiles them and, in the
 * first test, loads the result from the temporary folder to call its methods by reflection. Other
 * tests check the pretty-print configuration, writing with no package or no base dir, and that a
 * failed compile comes back as CompileException carrying the compiler's error text. The temporary
 * folder serves as both the write base dir and the compile target.
 */
package org.fennolio.cgimlet.lang.java;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.cgimlet.lang.CGUtils;
import org.fennolio.cgimlet.lang.ClassTemplate;
import org.fennolio.cgimlet.lang.CodeCompiler;
import org.fennolio.cgimlet.lang.CodeWriter;
import org.fennolio.cgimlet.lang.CompileException;
import org.fennolio.cgimlet.lang.ConstructorTemplate;
import org.fennolio.cgimlet.lang.FieldTemplate;
import org.fennolio.cgimlet.lang.LanguageFactory;
import org.fennolio.cgimlet.lang.MethodTemplate;

/**
 * Templates to a written, pretty printed and compiled class, through the
 * factory as a caller uses it.
 */
public class ClassGenerationUTest extends TestCase {

    private LanguageFactory m_lang = JLanguageFactory.getInstance();
    private File m_dir;

    public ClassGenerationUTest(String name) {
        super(name);
    }

    public void setUp() throws Exception {
        // setUp runs before each test, so each test gets a new folder; the folder is not removed
        // afterwards.
        m_dir = Files.createTempDirectory("cgimlet").toFile();
    }

    private File write(String name, String text) throws Exception {
        File f = new File(m_dir, name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    public void testGeneratedClassCompilesAndRuns() throws Exception {
        CGUtils utils = m_lang.getUtils();
        ClassTemplate ct = m_lang.getClassTemplate("gen.pkg", "Counter");
        FieldTemplate count = m_lang.getFieldTemplate(m_lang.getIntType(), "m_count");
        ct.addField(count);
        ct.addMethod(utils.getter("count", count));
        ct.addMethod(utils.setter("count", count));
        // A constant field is written as public static final, and "stepSize" appears as STEP_SIZE
        // in the code, as the assertion after the write checks.
        FieldTemplate step = m_lang.getConstantFieldTemplate(m_lang.getIntType(), "stepSize");
        step.setInitValue("2");
        ct.addField(step);
        ConstructorTemplate constr = ct.addConstructor();
        constr.addParameter(m_lang.getIntType(), "start");
        // The helper method belongs to the constructor and takes the same parameter, which the
        // constructor passes on through helper.invoke.
        MethodTemplate helper = constr.createHelperMethod();
        helper.addParameter(m_lang.getIntType(), "start");
        // The %s in the statement receives the constant's name as the extra argument. With start
        // set to 5 and the step at 2, m_count becomes 7.
        helper.append(utils.callSet("this", count.getName(), "start + %s"), step.getName());
        constr.append(helper.invoke("start"));
        MethodTemplate next = m_lang.getMethodTemplate("next");
        next.setReturnType(m_lang.getIntType());
        // The pre-increment returns the new value, so the first call of next gives 8.
        next.append(utils.callReturn("++" + count.getName()));
        ct.addMethod(next);
        ((JClassTemplate) ct).addMemberClass("Inner", m_lang.getModifier())
            .addField(m_lang.getFieldTemplate(m_lang.getStringType(), "m_text"));

        CodeWriter writer = m_lang.getCodeWriter();
        writer.setBaseDir(m_dir);
        writer.setPrettyPrinting(true);
        File source = writer.write(ct);
        // Package gen.pkg maps to the folders gen/pkg below the base dir.
        Assert.assertEquals(new File(m_dir, "gen/pkg/Counter.java"), source);
        String code = new String(Files.readAllBytes(source.toPath()));
        // Without a configuration file, the printed code indents members by two spaces.
        Assert.assertTrue(code, code.indexOf("\n  public static final int STEP_SIZE = 2;") >= 0);

        CodeCompiler compiler = m_lang.getCompiler();
        compiler.setTargetDir(m_dir);
        compiler.compile(source);
        // The member class compiles to Counter$Inner.class, which shows it was written inside
        // Counter's body.
        Assert.assertTrue(new File(m_dir, "gen/pkg/Counter$Inner.class").exists());

        // The loader searches the temporary folder, where the compiled classes lie in their
        // package folders.
        URLClassLoader loader = new URLClassLoader(new URL[] {m_dir.toURI().toURL()});
        Class counter = loader.loadClass("gen.pkg.Counter");
        Assert.assertFalse(Modifier.isFinal(counter.getConstructor(new Class[] {Integer.TYPE}).getModifiers()));
        Object c = counter.getConstructor(new Class[] {Integer.TYPE}).newInstance(new Object[] {new Integer(5)});
        // The constructor's 5 plus the step of 2 gives 7, and next increments that to 8.
        Assert.assertEquals(new Integer(8), counter.getMethod("next", new Class[0]).invoke(c, new Object[0]));
        // The setter and getter round-trip the value 1.
        counter.getMethod("setCount", new Class[] {Integer.TYPE}).invoke(c, new Object[] {new Integer(1)});
        Method getter = counter.getMethod("getCount", new Class[0]);
        Assert.assertEquals(new Integer(1), getter.invoke(c, new Object[0]));
    }

    public void testPrettyPrintConfigurationSetsIndentation() throws Exception {
        ClassTemplate ct = m_lang.getClassTemplate("gen.pkg", "Wide");
        ct.addField(m_lang.getFieldTemplate(m_lang.getIntType(), "m_width"));
        // The configuration file sets the indentation width that the assertion below expects.
        File config = write("pretty.properties", "spaceIndentation=4\n");
        CodeWriter writer = m_lang.getCodeWriter();
        writer.setBaseDir(m_dir);
        writer.setPrettyPrinting(true);
        writer.setPrettyPrintConfiguration(config);
        String code = new String(Files.readAllBytes(writer.write(ct).toPath()));
        // Members must now be indented by four spaces.
        Assert.assertTrue(code, code.indexOf("\n    private int m_width") >= 0);
    }

    public void testWriterUsesCurrentDirectoryAndNoPackage() throws Exception {
        // Both a null and an empty package must write straight into the base dir.
        ClassTemplate[] classes = {m_lang.getClassTemplate(null, "Plain"), m_lang.getClassTemplate("", "Other")};
        CodeWriter writer = m_lang.getCodeWriter();
        writer.setBaseDir(m_dir);
        File[] files = writer.write(classes);
        Assert.assertEquals(new File(m_dir, "Plain.java"), files[0]);
        Assert.assertEquals(new File(m_dir, "Other.java"), files[1]);
        // A writer with no base dir writes into the current directory, so the file's path relative
        // to "." is just its name.
        Assert.assertEquals("Plain.java", new File(".").toURI().relativize(
            m_lang.getCodeWriter().write(classes[0]).getCanonicalFile().toURI()).getPath());
        // This removes the file that the write without a base dir left in the working directory.
        new File("Plain.java").delete();
    }

    public void testBrokenSourceThrowsWithJavacOutput() throws Exception {
        // The source assigns a String to an int, so the compile must fail.
        File source = write("Broken.java", "public class Broken { int x = \"text\"; }\n");
        CodeCompiler compiler = m_lang.getCompiler();
        compiler.setTargetDir(m_dir);
        try {
            compiler.compile(source);
            Assert.fail("broken source compiled");
        } catch (CompileException e) {
            Assert.assertTrue(e.getStdErr(), e.getStdErr().indexOf("incompatible types") >= 0);
        }
        // A failed compile must leave no class file.
        Assert.assertFalse(new File(m_dir, "Broken.class").exists());
    }

    public void testExternalJavacGivesAllOfItsOutput() throws Exception {
        // 100 errors that each quote a long line: more output than a pipe holds
        StringBuffer text = new StringBuffer("public class Many {\n");
        // A zero-filled char array of 1000 elements with each '\0' replaced gives 1000 'a'
        // characters.
        String longText = new String(new char[1000]).replace('\0', 'a');
        for (int i = 0; i < 100; i++) {
            text.append("int x" + i + " = \"" + longText + "\";\n");
        }
        JCompiler compiler = (JCompiler) m_lang.getCompiler();
        // As the test name says, this makes the compiler run javac as an outside process.
        compiler.setUseToolsJar(false);
        compiler.setTargetDir(m_dir);
        try {
            compiler.compile(write("Many.java", text.append("}\n").toString()));
            Assert.fail("broken source compiled");
        } catch (CompileException e) {
            // javac's count of errors comes last, so finding "100 errors" at the end shows the
            // whole output reached the exception.
            Assert.assertTrue(e.getStdErr().trim().endsWith("100 errors"));
        }
    }
}
