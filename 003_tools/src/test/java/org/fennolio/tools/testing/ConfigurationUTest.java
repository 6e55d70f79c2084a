/*
 * Checks that Configuration resolves the boolean key "debug" per class. setUp points Configuration
 * at a properties file and only then fetches its instance. testBoolean expects true for String and
 * for this test class, but false for Configuration itself.
 */
package org.fennolio.tools.testing;

import java.io.File;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.Configuration;

public class ConfigurationUTest extends TestCase {

    private final static String DEBUG              = "debug";

    /**
     * The configuration to work with.
     */
    private Configuration       m_conf;

    /**
     * The path is relative, so File resolves it against the process working directory; the test
     * only finds the file when run from the directory that contains tools.
     */
    private File                m_configFile       = new File("tools" +
                                                               File.separator +
                                                               "src" +
                                                               File.separator +
                                                               "testing" +
                                                               File.separator +
                                                               "/fennolio.properties.test");

    public ConfigurationUTest(String name) {
        super(name);
    }

    public void setUp() {
        Configuration.setConfigurationFile(m_configFile);
        m_conf = Configuration.getInstance();
    }

    public void testBoolean() {
        Assert.assertTrue(m_conf.getBoolean(String.class, DEBUG));
        Assert.assertTrue(!m_conf.getBoolean(Configuration.class, DEBUG));
        Assert.assertTrue(m_conf.getBoolean(this.getClass(), DEBUG));
    }
}
