package org.fennolio.tools.testing.logging;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.fennolio.tools.logging.Logger;
import org.fennolio.tools.logging.LoggingManager;

/**
 * Runs with the configuration resource of the tools jar, which sets the level info.
 */
public class LoggingManagerUTest extends TestCase {

    public LoggingManagerUTest(String name) {
        super(name);
    }

    public void testMessagesAreCountedPerLevel() {
        LoggingManager manager = LoggingManager.getInstance();
        Logger logger = manager.getLogger(this);
        Assert.assertEquals(Logger.INFO, logger.getLevel());
        logger.warn("first");
        logger.warn("second");
        // below the configured level, so never logged nor counted
        logger.debug("hidden");
        Assert.assertEquals(2, manager.getMessageCount(this, Logger.WARN));
        Assert.assertEquals(0, manager.getMessageCount(this, Logger.DEBUG));
        Assert.assertEquals(2, logger.resetMessageCount(Logger.WARN));
        Assert.assertEquals(0, logger.getMessageCount(Logger.WARN));
    }

    public void testTopicLoggerInheritsTopicLevel() {
        LoggingManager manager = LoggingManager.getInstance();
        manager.setLevel("db", Logger.ERROR);
        Logger logger = manager.getLogger("db", getClass());
        logger.warn("not enabled");
        logger.error("enabled");
        Assert.assertEquals(0, logger.getMessageCount(Logger.WARN));
        Assert.assertEquals(1, logger.getMessageCount(Logger.ERROR));
        // the count for the topic is the topic logger's own
        org.apache.log4j.Logger.getLogger("[db]").error("to the topic");
        Assert.assertEquals(1, manager.getMessageCount("db", Logger.ERROR));
    }
}
