package org.fennolio.tools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Abstraction for the configuration file(s).
 */
public class Configuration {
	private static Configuration s_instance;
	private static File s_configFile;
	
	
	/** File name that is searched in the filesystem or a jar file. */
	private String m_configFileName = "etc/fennolio.properties";

	
	/** Cache for the properties. */
	private Properties m_properties;
	
	
	/** Constructor is private, use getInstance(). */
	private Configuration() {
		// A missing or unreadable file does not stop startup; every getter then returns its
		// default.
		try {
			setup();
		} catch (IOException e) {
			System.out.println("Error reading configuration file: "
				+ e.getMessage() + " Will use default settings instead.");
		}
	}

	/** Returns the configuration instance. */
	public static Configuration getInstance() {
		if (s_instance == null) {
			s_instance = new Configuration();
		}
		return s_instance;
	}
	
	/** Sets the file. */
	public static void setConfigurationFile(File f) {
		s_configFile = f;
	}
	
	public void setup() throws IOException {
		// Created before anything can throw, so the constructor's fallback always leaves an empty,
		// usable property set.
		m_properties = new Properties();

		// The canonical form is absolute, so walking up with getParentFile reaches a filesystem
		// root; "." alone has no parent.
		File startDir = new File(".").getCanonicalFile();
		
		File config; // holds the config file
		
		if (s_configFile != null) {
			config = s_configFile;
		} else {
			config = findConfigFile(startDir);
		}
		
		
		InputStream is;
		if (config != null) {
			System.out.println("Configuration file found: "
				+ config.getCanonicalPath());
			is = new BufferedInputStream(new FileInputStream(config));
		} else {
			is = getClass().getResourceAsStream("/" + m_configFileName);
			if (is == null) {
				throw new IOException(
					"No configuration file found. Search was started in "
					+ startDir + " and also extended to the jar-file that contains "
					+ "this class (usually `fennolio-tools.jar').");
			}
			System.out.println("Using configuration file found in a resource.");
		}

		try {
			m_properties.load(is);
		} finally {
			is.close();
		}
	}
	
	// helper method for setup()
	private File findConfigFile(File dir) {
		// Example: starting in /a/b this checks /a/b/etc/fennolio.properties, then
		// /a/etc/fennolio.properties, then /etc/fennolio.properties at the root.
		File f = new File(dir, m_configFileName);
		if (f.canRead()) {
			return f;
		} else {
			if (isRoot(dir)) {
				return null;
			} else {
				return findConfigFile(dir.getParentFile());
			}
		}
	}

	// check if dir is a root
	private boolean isRoot(File dir) {
		File[] roots = File.listRoots();
		// Without a list of roots, the search stops at the first directory.
		if (roots == null) {
			return true;
		}
		for (int i = 0; i < roots.length; i++) {
			if (roots[i].equals(dir)) {
				return true;
			}
		}
		return false;
	}
	
	// --------------------------------------------------------------------
	// basic property access methods
	// --------------------------------------------------------------------
	
	/**
	 * Returns the value of the boolean property with the give id. Returns
	 * <code>false</code> if the property is undefined.
	 */
	public final boolean getBoolean(Class clazz, String id) {
		return getBoolean(clazz, id, false);
	}

	/**
	 * Returns the value of the boolean property with the give id. Returns
	 * <code>def</code> if the property is undefined.
	 */
	public final boolean getBoolean(Class clazz, String id, boolean def) {
		// Only the exact lowercase words true, on and yes give true; any other defined value, such
		// as TRUE or 1, gives false, not def.
		String s = internGet(clazz, id);
		if (s == null) {
			return def;
		} else if (   "true".equals(s)
				|| "on".equals(s)
				|| "yes".equals(s)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the string denoting the property. Returns
	 * <code>null</code> if the identifier is undefined.
	 */
	public final String getString(Class clazz, String id) {
		return getString(clazz, id, null);
	}

	/**
	 * Returns the string denoting the property. Returns
	 * <code>def</code> if the identifier is undefined.
	 */
	public final String getString(Class clazz, String id, String def) {
		String s = internGet(clazz, id);
		if (s == null) {
			return def;
		}
		return s;
	}

	/**
	 * Returns the integer value denoting the property. Returns
	 * <code>0</code> if the identifier is undefined.
	 */
	public final int getInt(Class clazz, String id) {
		return getInt(clazz, id, 0);
	}
	
	/**
	 * Returns the integer value denoting the property. Returns
	 * <code>def</code> if the identifier is undefined.
	 */
	public final int getInt(Class clazz, String id, int def) {
		String s = internGet(clazz, id);
		if (s == null) {
			return def;
		}
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException nfe) {
			// An unparsable value is reported and then treated like an undefined one.
			System.err.println("Error parsing `" + s + "' into a int.");
		}
		return def;
	}

	// internal get method for a String, doing the search mechanism
	// from the providede class up to the root, i.e. identifying the
	// correct property in the configuration file.
	private String internGet(Class clazz, String id) {
		// Keys are tried from most to least specific. For class a.b.C and id x the order is
		// a.b.C.x, a.b.x, a.x, then plain x; the first defined one wins.
		String prefix = clazz.getName();
		String point = ".";
		
		String s = null;
		while (s == null) {
			s = m_properties.getProperty(prefix + point + id);
			int i = prefix.lastIndexOf(point);
			if (i < 0) {
				if (s == null) {
					s = m_properties.getProperty(id);
				}
				break;
			} else {
				prefix = prefix.substring(0, i);
			}
		}
		
		return s;
	}
}
