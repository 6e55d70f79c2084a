package org.fennolio.tools.doclet;

import com.sun.javadoc.RootDoc;
import com.sun.tools.doclets.DocletAbortException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * This class holds the configuration for the doclet. It'll be initialized
 * in the standard options and if an init file is provided it'll read its
 * content and load some extension tag handlers found in this file.
 *
 */
public class FennolioConfiguration {    

    /** The root doc as set in the <code>start</code> method. */
    public static RootDoc root;

    /**
     * The name of the <code>destdir</code> option.
     *
     * @see #destdirname
     */
    public static final String DESTDIR_OPTION = "d";
    /**
     * The directory that should be used to store the results of the doclet.
     */
    public static String destdirname;


    /**
     * The name of the <code>sourcepath</code> option.
     */
    public static final String SOURCEPATH_OPTION = "sourcepath";
    /**
     * The source path as set with the <code>sourcepath</code> option.
     * It'll be used to calculate the relative path to the source files in the tags.
     */
    public static String sourcepath;

    /**
     * The name of the <code>debug</code> option.
     *
     * @see #debug
     */
    public static final String DEBUG_OPTION = "debug";
    /**
     * Defines if the fennolio doclet is running in a verbose mode.
     */
    public static boolean debug;

    /**
     * The cvs web url option name.
     *
     * @see #cvsweburl
     */
    public static final String CVSWEBURL_OPTION = "cvsweburl";
    /**
     * A url pointing to the web interface of a CVS repository. It'll be used
     * to point to the current file.
     */
    public static String cvsweburl = "";

    /**
     * The name of the initfile option.
     *
     * @see #initfile
     */
    public static final String INITFILE_OPTION = "initfile";
    /**
     * The name of a file containing tag name to tag class mapping, the name
     * of the output element, and the name of an xsl stylesheet used for
     * transformation of xml into a nice html page.
     */
    public static String initfile;


    /**
     * The name of the rootname option.
     *
     * @see #rootname
     */
    public static final String ROOTNAME_OPTION = "rootname";
    /**
     * The name of a root element found in the initfile. You can alternivaly
     * set this with the <code>rootname</code> options. If its set in the options,
     * the initfile's content will be overwritten.
     */
    public static String rootname;

    /**
     * The name of the stylesheet option.
     *
     * @see #stylesheet
     */
    public static final String STYLESHEET_OPTION = "stylesheet";
    /**
     * The name of a stylesheet found in the initfile. You can alternivaly
     * set this with the <code>stylesheet</code> options. If its set in the options,
     * the initfile's content will be overwritten.
     */
    public static String stylesheet;


    /**
     * Is set in <code>readProperties()</code>. If set, it means that the
     *stylesheet entry was found in the initfile.properties. Thus, it
     * must be retrieved via new File(new File(initfile).getParentFile(),stylesheet).
     *
     * @see #stylesheet
     * @see #readProperties()
     */
    public static boolean stylesheetSetInInitfile = false;

    /**
     * A map containing the extension tag instances. The map contains
     * tag name to the tag for instance <p><code>todo -> TodoTag</code>
     * <p>whereas the <code>todo</code> must be without the "@" and
     * <code>TodoTag</code> implements the <code>ExtensionTag</code> interface.
     *
     * @see org.fennolio.tools.doclet.ExtensionTag
     */
    protected Map m_extensionTagMap = new HashMap();


    /**
     * Init the extension tag map. It uses the init propery file if
     * provided.
     *
     * @see #initfile
     */
    public void readProperties() throws DocletAbortException {
        // An init file is required. DocletAbortException makes start return false after the error
        // is printed.
        if (initfile == null) {
            root.printError("No init file set for fennolio doclet. Aborting.");
            throw new DocletAbortException();
        }

        File fInit = new File(initfile);
        Properties props = new Properties();
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(fInit));
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            root.printError("Error reading init file: "+e.getMessage());
            throw new DocletAbortException();
        }

        // A value given as a command-line option wins, so the file is consulted only when the
        // option is unset.
        if (stylesheet == null) {
            stylesheet = props.getProperty(STYLESHEET_OPTION);
            // This flag makes the writer resolve the stylesheet relative to the init file's
            // directory instead of the current directory.
            if (stylesheet != null)
                stylesheetSetInInitfile = true;
        }
        // The key is removed, also when the option is set, so the handler loop below does not try
        // to load it as a class name.
        props.remove(STYLESHEET_OPTION);

        if (rootname == null) {
            rootname = props.getProperty(ROOTNAME_OPTION);
        }
        // The key is removed, also when the option is set, so the handler loop below does not try
        // to load it as a class name.
        props.remove(ROOTNAME_OPTION);

        // The root name must come from the option or from the init file, because the output
        // element and file names are built from it.
        if (rootname == null) {
            root.printError("No name for the root element given in the init file. Aborting.");
            throw new DocletAbortException();
        }

        Iterator it = props.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            
            try {
                // The handler needs a public no-arg constructor. One instance is created per tag
                // name and reused for every occurrence.
                ExtensionTag et = (ExtensionTag)Class.forName((String)entry.getValue()).newInstance();
                m_extensionTagMap.put(entry.getKey(), et);
            } catch (Exception e) {
                // A handler that cannot be loaded is reported and skipped, and the remaining
                // entries are still loaded.
                root.printError("Cannot load handler `"+entry.getValue()+"' for tag `"+entry.getKey()+": "+e.getMessage());
            }
        }
    }




    /**
     * Handler method. See <code>com.sun.javadoc</code>'s
     * <code>optionalLength</code> documentation. Basically it matches
     * the name of the option with its options thus erturning the number of
     * parameters accompaning the option.
     * <p>
     * Options with one argument:
     * <ul>
     * <li><code>initfile</code>:
     * the full path to a file with the mapping, output root element,
     * and stylesheet name
     * <li><code>rootname</code>:
     * the name of the root element in the output
     * <li><code>cvsweburl</code>:
     * the url of the CVS web interface
     * <li><code>stylesheet</code>, <code>sourcepath</code> and <code>d</code>
     * </ul>
     * <code>debug</code> has no argument.
     *
     * @param option the name of the option the handler should process
     * @return the number of parameters the option accepts
     * @see #normalizeOption(String)
     */
    public int optionLength(String option) {
        // Following the doclet optionLength convention, the count includes the option itself. So 2
        // means one argument, 1 means a flag, and 0 means the option is not recognised.
        String opt = normalizeOption(option);
        if (INITFILE_OPTION.equals(opt) ||
            ROOTNAME_OPTION.equals(opt) ||
            CVSWEBURL_OPTION.equals(opt) ||
            STYLESHEET_OPTION.equals(opt) ||
            SOURCEPATH_OPTION.equals(opt) ||
            DESTDIR_OPTION.equals(opt))
            return 2;
        else if (DEBUG_OPTION.equals(opt))
            return 1;
        else
            return 0;
    }


    /**
     * Called to set the proper standard options.
     *
     * @param root the root as passed to the start method
     */
    public void setOptions(RootDoc root) {
        // root is static, so the writer and the handlers reach it through the class name.
        this.root = root;

        // These defaults apply when the matching option is absent.
        sourcepath = System.getProperty("env.class.path");
        destdirname = "";

        String[][] options = root.options();
        for (int i = 0; i < options.length; i++) {
            String[] os = options[i];
            // Options are normalised, so "-Debug" and "debug" match the same constant.
            String opt = normalizeOption(os[0]);

            if (INITFILE_OPTION.equals(opt)) {
                initfile = os[1];
            } else if (ROOTNAME_OPTION.equals(opt)) {
                rootname = os[1];
            } else if (STYLESHEET_OPTION.equals(opt)) {
                stylesheet = os[1];
            } else if (CVSWEBURL_OPTION.equals(opt)) {
                cvsweburl = os[1];
            } else if (DEBUG_OPTION.equals(opt)) {
                root.printNotice("debug is on.");
                debug = true;
            } else if (SOURCEPATH_OPTION.equals(opt)) {
                sourcepath = os[1];
            } else if (DESTDIR_OPTION.equals(opt)) {
                destdirname = os[1];
            }
        }
    }


    /**
     * Lowercases the given option and strips a "-" from the beginning of
     * the option. Thus getOptions can compare easy.
     *
     * @param opt the option to check
     * @return the normalized option name
     */
    protected String normalizeOption(String opt) {
        opt = opt.toLowerCase();
        // Only one leading dash is stripped. For example, "--d" becomes "-d" and matches nothing.
        if (opt.startsWith("-")) return opt.substring(1);
        return opt;
    }

    /**
     * Returns a string representation of this configuration. That is,
     * each option and its value separated by an = on its own line.
     * At the end, all registered tags are printed with their handler classes.
     */
    public String toString() {
        // This is printed through log when debug is on.
        StringBuffer sb = new StringBuffer();
        sb.append("sourcepath = ");
        sb.append(sourcepath);
        sb.append("\ndestdirname = ");
        sb.append(destdirname);
        sb.append("\ninitfile = ");
        sb.append(initfile);
        sb.append("\nstylesheet = ");
        sb.append(stylesheet);
        sb.append("\nrootname = ");
        sb.append(rootname);
        sb.append("\ncvsweburl = ");
        sb.append(cvsweburl);
        sb.append("\nverbose = ");
        sb.append(debug);
        sb.append("\nRegistered tags:\n");

        Iterator it = m_extensionTagMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            sb.append("  "+entry.getKey().toString());
            sb.append(" := ");
            sb.append(entry.getValue().getClass().getName());
            // Newlines go only between entries, so there is no trailing newline.
            if (it.hasNext())
                sb.append("\n");
        }

        return sb.toString();
    }


}
