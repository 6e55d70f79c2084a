package org.fennolio.tools.logging;

import gnu.trove.TObjectIntHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Priority;

public class Logger extends org.apache.log4j.Logger {

	public static final Level DEBUG = Level.DEBUG;
	public static final Level INFO = Level.INFO;
	public static final Level WARN = Level.WARN;
	public static final Level ERROR = Level.ERROR;
	public static final Level FATAL = Level.FATAL;
	
	/**
	 * Message counts per Level. Trove's get yields 0 for a level never logged, so no entry has to
	 * be set up first.
	 */
	private TObjectIntHashMap m_count = new TObjectIntHashMap(13);
	
	protected Logger(String name) {
		super(name);
	}
	
	public int getMessageCount(Level level) {
		return m_count.get(level);
	}
	
	/**
	 * Returns the count as it stood before being set to zero.
	 */
	public int resetMessageCount(Level level) {
		int i = m_count.get(level);
		m_count.put(level, 0);
		return i;
	}

	/**
	 * Every enabled message passes here, from log and from the level methods such as warn; the
	 * count goes up before delegating.
	 */
	protected void forcedLog(String callerFQCN, Priority level, Object message, Throwable t) {
		int i = m_count.get(level);
		i++;
		m_count.put(level, i);
		super.forcedLog(callerFQCN, level, message, t);
	}	
	
}
