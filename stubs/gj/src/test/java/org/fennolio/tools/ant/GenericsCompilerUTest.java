/*
 * Runs the example Ant build in a child JVM limited to java.se modules on a one-class temporary
 * source tree, checking that generics compile and a type error fails.
 */
package org.fennolio.tools.ant;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Runs the example's build file in Ant with the generics compiler adapter, in
 * a JVM without the JDK's own compiler module, as the README's command does.
 */
public class GenericsCompilerUTest extends TestCase {

    public GenericsCompilerUTest(String name) {
        super(name);
    }

    private File m_dir;

    private String ant(String source) throws Exception {
        m_dir = Files.createTempDirectory("gj").toFile();
        File f = new File(m_dir, "src/p/G.java");
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(source);
        w.close();
        Process p = new ProcessBuilder(new String[] {
            new File(System.getProperty("java.home"), "bin/java").getPath(), "--limit-modules", "java.se",
            "-cp", System.getProperty("java.class.path"), "org.apache.tools.ant.Main", "-v",
            "-f", new File("../../examples/ant/build.xml").getPath(),
            "-Dbasedir=" + m_dir.getPath(), "-Dsrc=" + new File(m_dir, "src").getPath()})
            .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        return p.waitFor() + "\n" + out;
    }

    public void testCompiles() throws Exception {
        String out = ant("package p; public class G<T> { T t; T get() { return t; } }");
        Assert.assertTrue(out, out.startsWith("0\n"));
        Assert.assertTrue(out, out.indexOf("Using generics compiler") >= 0);
        Assert.assertTrue(new File(m_dir, "classes/p/G.class").exists());
    }

    public void testTypeErrorFailsTheBuild() throws Exception {
        String out = ant("package p; public class G<T> { String s = new G<Integer>(); }");
        Assert.assertTrue(out, out.startsWith("1\n"));
        Assert.assertTrue(out, out.indexOf("incompatible types") >= 0);
        Assert.assertTrue(out, out.indexOf("BUILD FAILED") >= 0);
    }
}
