package org.fennolio.tools;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Properties;

import jstyle.JSBeautifier;
import jstyle.JSFormatter;

/**
 * This class applies some pretty printing to a given Java file.
 * Source code of an arbitrary type of formatting can be turned
 * into source that has a commonly used style that is easy to
 * read.
 */
public class PrettyPrinter {
	protected static final int PREFERRED_LINE_LENGTH = 72;
	protected static final int LINE_LENGTH_DEVIATION = 8;

	protected static final int SPACE_INDENTATION = 2;

	private File m_config;

	/**
	 * This methods sets the configuration file to be used: a properties file whose keys
	 * preferredLineLength, lineLengthDeviation and spaceIndentation replace the defaults.
	 */
	public void setConfigurationFile(File config) {
		m_config = config;
	}
	
	/** Processes a given file and pretty-prints it. */
	public void prettyPrint(File f) throws IOException {
		Properties config = new Properties();
		if (m_config != null) {
			FileInputStream in = new FileInputStream(m_config);
			try {
				config.load(in);
			} finally {
				in.close();
			}
		}

		FileReader fr = new FileReader(f);
		
		// Read before the close below, since getEncoding gives null for a closed reader; the
		// buffered text is decoded with it later.
		String encoding = fr.getEncoding();
		
		BufferedReader input = new BufferedReader(fr);

		
		JSFormatter formatter = new JSFormatter();
		
		formatter.setPreferredLineLength(getInt(config, "preferredLineLength", PREFERRED_LINE_LENGTH));
		formatter.setLineLengthDeviation(getInt(config, "lineLengthDeviation", LINE_LENGTH_DEVIATION));

		// The whole first pass is kept in memory, because f itself is rewritten below.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			formatter.format(input, new PrintWriter(out, true));
		} finally {
			// The input must be fully read and closed before the FileWriter below truncates f.
			input.close();
		}
		
		PrintWriter output = new PrintWriter(new FileWriter(f));
		
		JSBeautifier beautifier = new JSBeautifier();
		String code = (encoding == null ? out.toString() : out.toString(encoding));
		BufferedReader reader = new BufferedReader(new StringReader(code));
		beautifier.setSpaceIndentation(getInt(config, "spaceIndentation", SPACE_INDENTATION));
		try {
			beautifier.beautifyReader(reader, output);
			output.flush();
		} finally {
			output.close();
		}
	}

	private static int getInt(Properties config, String key, int defaultValue) {
		String value = config.getProperty(key);
		return (value == null ? defaultValue : Integer.parseInt(value.trim()));
	}
}
