package org.fennolio.tools.doclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MemberDoc;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;
import com.sun.tools.doclets.DocletAbortException;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The FennolioDoclet is a plugin for the Javadoc tool and
 * allows to "walk" through the API tree. It'll call handlers
 * for registered javadoc tags whereas the handler classes can
 * be registered using an properties init file.
 *
 * @see org.fennolio.tools.doclet.FennolioConfiguration
 */
public class FennolioDoclet {
    
    /** after processing, every <code>ExtensionTag</code> should have added its
     *  <em>processed</em> element here. This map is used by the
     * <code>XMLDocWriter</code> to write the <code>m_output</code>.
     *
     * @see org.fennolio.tools.doclet.XMLDocWriter
     * @see #m_output
     */
    protected Map m_output = new HashMap();

    /** The singleton instance of our configuration. */
    protected static FennolioConfiguration s_configuration;
    
    /**
     * Creates a new FennolioDoclet.
     *
     */
    public FennolioDoclet() {
    }
    
 
    /**
     * Starts the document generation.
     */
    public void startGeneration(RootDoc root) 
        throws DocletAbortException {
        log("Starting fennolio doclet.");

        // This must run after setOptions, because options take priority over the init file and the
        // initfile option says which file to read.
        s_configuration.readProperties();

        log(s_configuration);

 
        // process the tree
	ClassDoc[] cls = configuration().root.classes();
	// Each class is walked together with its members and inner classes. Every handler result ends
	// up in m_output.
	for (int i = 0; i < cls.length; ++i) {
	    applyReadTags(cls[i]);
        }

        // The writer is only called after all classes are walked, so it receives the complete map.
        XMLDocWriter w = new DefaultXMLDocWriter();
        w.setConfiguration(configuration());
        w.write(m_output);

        log("FennolioDoclet finished.");
    }


    /**
     * Called for all fields and methods in this doclets tree.
     * This finds all extension tags, calls the handler classes for them,
     * and adds the results to m_output.
     *
     * @param doc the program element doc for which the tags shall be checked
     */
    protected void readTags(ProgramElementDoc doc) {
        Tag[] tags = doc.tags(); 
        for (int i = 0; i < tags.length; ++i) {
            String name = tags[i].name().substring(1);

            ExtensionTag et = (ExtensionTag)s_configuration.m_extensionTagMap.get(name);
            // Tags without a registered handler, standard ones included, are ignored.
            if (et == null) continue;
            
            et.setDoc(doc);
            et.setTag(tags[i]);
            try {
                // The handler instance is shared, so its output must be taken before the next
                // setDoc or setTag.
                et.process();
                
                // There is one list per tag name, filled in walk order.
                List l = (List)m_output.get(name);
                if (l == null) {
                    l = new LinkedList();
                    m_output.put(name, l);
                }
                l.add(et.getOutput());
            } catch (TagException e) {
                s_configuration.root.printWarning(doc.qualifiedName()+
                                                  ": "+tags[i].name()+" is malformed: "+e.getMessage());
            }
        }
    }


    /**
     * Stepping through the tree in order to apply the <code>readTags</code>
     * method to every tag object in the tree. It starts with the given
     * class and its innerclasses, constructors, methods, fields, etc..
     *
     * @param clsDoc the class to do the tags reading on
     *
     * @see #readTags(ProgramElementDoc)
     */
    protected void applyReadTags(ClassDoc clsDoc) {
        // The order is constructors, methods, fields, inner classes, then the class itself. This
        // order sets the order of the entries in each list.
        MemberDoc[] constr = clsDoc.constructors(); 
        for (int i = 0; i < constr.length; ++i)
            readTags(constr[i]);
        MemberDoc[] methods = clsDoc.methods(); 
        for (int i = 0; i < methods.length; ++i)
            readTags(methods[i]);
        MemberDoc[] fields = clsDoc.fields(); 
        for (int i = 0; i < fields.length; ++i)
            readTags(fields[i]);
        ClassDoc[] innerCls = clsDoc.innerClasses();
        for (int i = 0; i < innerCls.length; ++i)
            applyReadTags(innerCls[i]);
        readTags(clsDoc);
    }




    /**
     * Logs a debug message if the "-debug" option was set.
     * The message will be printed with a <code>root.printNotice</code>
     * call.
     *
     * @param msg the message to log
     * @see org.fennolio.tools.doclet.FennolioConfiguration#debug
     */
    protected void log(Object msg) {
        if (FennolioConfiguration.debug)
            configuration().root.printNotice(msg.toString());
    }


    /**
     * Returns the static singleton configuration object.
     *
     * @return the singleton configuration
     * @see #s_configuration
     */
    public static FennolioConfiguration configuration() {
        // The static optionLength, start and log all share this one instance, so options seen
        // earlier are kept for the run.
        if (s_configuration == null)
            s_configuration = new FennolioConfiguration();
        return s_configuration;
    }


    /**
     * This is the main starting method of the doclet and also the method
     * that is called by the javadoc tool.
     *
     * @param root the root as passed to the start method
     */
    public static boolean start(RootDoc root)
        throws IOException {
        try {

            FennolioDoclet doclet = new FennolioDoclet();
            // Options must be set before generation, because readProperties and the writer read
            // the static fields they fill.
            configuration().setOptions(root);
            doclet.startGeneration(root);
            return true;
            
        } catch (DocletAbortException exc) {
            // Returning false signals failure to javadoc. The error has already been printed.
            return false;
        }
    }


    /**
     * javadoc calls this for each option name before start, so it relies on the lazily created
     * configuration.
     */
    public static int optionLength(String option) {
        return configuration().optionLength(option);
    }
}
