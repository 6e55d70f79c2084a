/*
 * Installs itself as the log4j LoggerFactory, so each logger it hands out is the counting Logger
 * subclass, and sets up one console appender for the root logger. Loggers are named either by
 * class name or as "[topic]." plus class name, and their levels come from the per-class "debug"
 * and "level" entries in Configuration. The constructor reads overrideTopicSettings and calls
 * configure() once, so setPattern and setDebug take effect only when configure() is called again.
 */
package org.fennolio.tools.logging;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Appender;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggerFactory;
import org.fennolio.tools.Configuration;

public class LoggingManager implements LoggerFactory {

	private static final String PREFIX = "\033[";
	private static final String SUFFIX = "m";

	public static final String END_COLOR = "";

	public static final String LEVEL_COLOR = "";

	public static final String TOPIC_COLOR = "";

	public static final String MESSAGE_COLOR = "";

	public static final String DEBUG_MESSAGE_COLOR = "";

	public static final String WARNING_COLOR = "";

	public static final String ERROR_COLOR = "";

	private Configuration m_config = Configuration.getInstance();

	/**
	 * Read once in the constructor and never changed; it decides whether topic loggers get the
	 * class level from Configuration.
	 */
	private boolean m_overrideTopicSettings;

	private Set m_topics = new HashSet();

	private static LoggingManager s_instance = new LoggingManager();

	private String m_pattern;

	private boolean m_debug;

	private String m_space = "      ";

	/**
	 * With this layout, a warning from logger "[net].a.Foo" prints "WARN  [net].a.Foo:" on one
	 * line and the message on the next line, indented by six spaces.
	 */
	private String m_defPattern = "%-5p %c:%n" + m_space + "%m%n";

	/**
	 * Same as the default layout plus a third indented line holding %l, the caller's location.
	 */
	private String m_defDebugPattern = m_defPattern
			+ DEBUG_MESSAGE_COLOR + m_space + "%l"
			+ END_COLOR + "%n";

	public static final LoggingManager getInstance() {
		return s_instance;
	}

	public final void setPattern(String pattern) {
		m_pattern = pattern;
	}

	public final void setDebug(boolean debug) {
		m_debug = debug;
	}

	private LoggingManager() {
		m_overrideTopicSettings = m_config.getBoolean(getClass(),
				"overrideTopicSettings");
		configure();
	}

	/**
	 * The pattern is chosen in this order: an explicit pattern from setPattern, then the debug
	 * layout if setDebug(true) was called, otherwise the default.
	 */
	public void configure() {
		String pattern;
		if (m_pattern != null) {
			pattern = m_pattern;
		} else {
			if (m_debug) {
				pattern = m_defDebugPattern;
			} else {
				pattern = m_defPattern;
			}
		}

		// BasicConfigurator.configure adds an appender to the root logger, so clearing it first
		// keeps repeated configure() calls from printing each event twice.
		org.apache.log4j.Logger.getRootLogger().removeAllAppenders();
		Layout layout = new PatternLayout(pattern);
		Appender appender = new ConsoleAppender(layout);
		BasicConfigurator.configure(appender);
	}

	/**
	 * For topic "net" and class a.Foo the name is "[net].a.Foo", a child of "[net]" in the log4j
	 * hierarchy. When the override flag is off, no level is set here, so the level set on the
	 * topic logger through setLevel(topic, level) can apply to this logger.
	 */
	public final Logger getLogger(String topic, Class clazz) {
		String name = makeTopic(topic) + "." + clazz.getName();
		Logger logger = internGetLogger(name);
		if (m_overrideTopicSettings) {
			logger.setLevel(getLevel(clazz));
		}
		return logger;
	}

	public final Logger getLogger(String topic, Object obj) {
		return getLogger(topic, obj.getClass());
	}

	public final Logger getLogger(Class clazz) {
		Logger logger = internGetLogger(clazz.getName());
		logger.setLevel(getLevel(clazz));
		return logger;
	}

	public final Logger getLogger(Object obj) {
		return getLogger(obj.getClass());
	}

	public final void setLevel(String topic, Level level) {
		Logger log = internGetLogger(makeTopic(topic));
		log.setLevel(level);
	}

	/**
	 * Changes the topic logger only when overrideTopicSettings is on; otherwise the call has no
	 * effect.
	 */
	public final void setLevel(String topic, Class clazz, Level level) {
		if (m_overrideTopicSettings) {
			Logger log = internGetLogger(makeTopic(topic));
			log.setLevel(level);
		}
	}

	public final void setLevel(String topic, Object obj, Level level) {
		setLevel(topic, obj.getClass(), level);
	}

	public final void setLevel(Object obj, Level level) {
		Logger log = internGetLogger(obj);
		log.setLevel(level);
	}

	public final void setLevel(Class clazz, Level level) {
		Logger log = internGetLogger(clazz);
		log.setLevel(level);
	}

	public final int getMessageCount(Object obj, Level level) {
		Logger log = internGetLogger(obj);
		return log.getMessageCount(level);
	}

	public final int getMessageCount(Class clazz, Level level) {
		Logger log = internGetLogger(clazz);
		return log.getMessageCount(level);
	}

	public final int getMessageCount(String topic, Level level) {
		Logger log = internGetLogger(makeTopic(topic));
		return log.getMessageCount(level);
	}

	/**
	 * log4j returns the existing logger for a name and calls makeNewLoggerInstance only for new
	 * names. The cast therefore holds only if the name was first created through this factory.
	 */
	private Logger internGetLogger(String name) {
		return (Logger) LogManager.getLogger(name, this);
	}

	private Logger internGetLogger(Object obj) {
		return internGetLogger(obj.getClass().getName());
	}

	private Logger internGetLogger(Class clazz) {
		return internGetLogger(clazz.getName());
	}

	private String makeTopic(String name) {
		return "[" + name + "]";
	}

	/**
	 * A true "debug" entry wins. Otherwise "level" is matched exactly, so "warn" gives WARN, but
	 * "WARN", "info", a missing entry or any other text falls back to INFO.
	 */
	private Level getLevel(Class clazz) {
		boolean debug = m_config.getBoolean(clazz, "debug");
		if (debug) {
			return Logger.DEBUG;
		} else {
			String level = m_config.getString(clazz, "level");
			if ("debug".equals(level)) {
				return Logger.DEBUG;
			} else if ("warn".equals(level)) {
				return Logger.WARN;
			} else if ("error".equals(level)) {
				return Logger.ERROR;
			} else if ("fatal".equals(level)) {
				return Logger.FATAL;
			} else {
				return Logger.INFO;
			}
		}
	}

	public org.apache.log4j.Logger makeNewLoggerInstance(String name) {
		return new Logger(name);
	}
}
