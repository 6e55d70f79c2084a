package org.fennolio.tools.doclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MemberDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.Tag;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * An abstract implementation of the <code>ExtensionTag</code> interface.
 * <p>
 * You might extend this class if you're writing your own handlers. In <code>process</code>
 * you can call other methods of this class, e.g., for extracting things like
 * the method name, the class name etc..
 *
 * @see org.fennolio.tools.doclet.ExtensionTag
 */
public abstract class AbstractExtensionTag implements ExtensionTag {

    /** The factory to use when creating dom4j elements. */
    protected DocumentFactory m_factory = DocumentFactory.getInstance();

    /** The ProgramElementDoc we're currently processing. */
    protected ProgramElementDoc m_doc;

    /** The tag we're currently processing. */
    protected Tag m_tag;

    /** The actual output of this tag. */
    protected Element m_output;

    /** The name of this (custom) tag. */
    protected String m_name;

    /** The xml declaration put in front of strings that are parsed. */
    protected static final String XML_DECLARATION = "<?xml version=\"1.0\"?>";


    /**
     * Default constructor. <code>name</code> should be set to the name of the tag,
     * that is for instance <code>todo</code>.
     *
     * @param name the name of this tag
     */
    protected AbstractExtensionTag(String name) {
        m_name = name;
    }

    /**
     * Returns the tag's name.
     *
     * @return the name of this tag
     */
    public String getTagName() {
        return m_name;
    }

    /**
     * Set the program element doc currently processed.
     *
     * @param doc the ProgramElementDoc
     */
    public void setDoc(ProgramElementDoc doc) {
        m_doc = doc;
    }

    /**
     * Set the tag this handler should process.
     *
     * @param t the tag to process
     */
    public void setTag(Tag t) {
        m_tag = t;
    }

    /**
     * Checks that <code>setDoc</code> and <code>setTag</code> were called,
     * creates the output element and calls <code>doInnerProcessing</code>.
     *
     * @throws IllegalStateException if <code>setDoc</code> or <code>setTag</code>
     *         weren't called
     * @see org.fennolio.tools.doclet.ExtensionTag
     */
    public void process() throws TagException {
        // One handler instance is reused for every occurrence of its tag, so both checks only
        // prove that setDoc and setTag were called at least once, not that they were called for
        // this occurrence.
        if (m_doc == null)
            throw new IllegalStateException("You must call `setDoc' before calling `process'.");
        if (m_tag == null)
            throw new IllegalStateException("You must call `setTag' before calling `process'.");

        // A new element is made on every call because callers keep each returned element in a
        // list. Reusing one element would merge the results of all occurrences into a single node.
        m_output = m_factory.createElement(m_name);

        doInnerProcessing();
    }

    /**
     * Returns the output of this tag.
     *
     * @return an Element
     */
    public Object getOutput() {
        return m_output;
    }


    /**
     * This implements the actual "algorithm" of a tag handler. What you
     * should do is extend this class and overwrite this method with
     * your own processing code.
     * <p>
     * The basic implementation, of which we recommend a deriving class
     * should call it by calling the super's implementation, is just to
     * add the text contained in the tag to the output.
     * <p>
     * Note: You'll have to throw a TagException if something went
     * wrong. This'll be caught in the <code>FennolioDoclet</code> and
     * a warning message is printed.
     * @throws TagException this should be thrown if you met some wrong and
     *         want to skip this tag
     *
     * @see org.fennolio.tools.doclet.FennolioDoclet
     */
    protected void doInnerProcessing() throws TagException {
        // By default the tag text is added as plain text, so any markup in it ends up escaped
        // rather than parsed.
        m_output.addText(m_tag.text());
    }


    /**
     * Returns a human readable description of this tag. Note that
     * usually you should overwrite this method.
     *
     * @return the name of this tag
     */
    public String toString() {
        return "@" + m_name;
    }

    /**
     * Converts a string to a dom4j Element.
     *
     * @param s the string to convert to a dom4j element, this must be
     *        valid xml
     * @return the dom4j element created from the string
     * @throws TagException if the string cannot be converted to an element,
     *         this exception is thrown
     */
    protected Element stringToElement(String s)
        throws TagException {
        try {
            // The string must hold exactly one root element. For example, "<a/>" parses, but
            // "<a/><b/>" or bare text fails and becomes a TagException.
            Document d = parseWithoutExternalEntities(XML_DECLARATION+s);
            return d.getRootElement();            
        } catch (DocumentException e) {
            // Wrapping the error as a TagException lets the doclet print a warning and skip only
            // this tag instead of aborting the run.
            throw new TagException("Error parsing @"+m_name+": "+e.getMessage());
        }
    }


    /**
     * Parses the given text, resolving every external entity to empty content.
     *
     * @param text the xml text to parse
     * @return the parsed document
     * @throws DocumentException if the text is not well-formed xml
     */
    private static Document parseWithoutExternalEntities(String text)
        throws DocumentException {
        SAXReader reader = new SAXReader();
        // Every external entity resolves to empty content, so a DOCTYPE or entity reference in tag
        // text expands to nothing and no file or URL is read.
        reader.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return reader.read(new StringReader(text));
    }


    /**
     * Converts a string to a dom4j Element list.
     *
     * @param s the string to convert to a dom4j element list, this must be
     *        valid xml
     * @return the dom4j element list created from the string
     * @throws TagException if the string cannot be converted to a list of elements,
     *         this exception is thrown
     */
    protected List stringToElementList(String s)
        throws TagException {
        try {
            // The wrapping <root> element lets several sibling elements parse as one document. For
            // example, "<a/><b/>" yields a list with a and b.
            Document d = DocumentHelper.parseText(XML_DECLARATION+
                                                  "<root>"+s+"</root>");
            // Only element children are returned. Text between or around them is dropped, so "fix
            // <b>this</b>" yields just the b element.
            return d.getRootElement().elements();            
        } catch (DocumentException e) {
            throw new TagException("Error parsing @"+m_name+": "+e.getMessage());
        }
    }


    /**
     * Moves all elements in <code>children</code> to <code>root</code>.
     *
     * @param root the root element the elements in <code>children</code>
     *        are moved to
     * @param children the list of elements which are moved
     */
    protected static void addAll(Element root, List children) {
        Iterator i = children.iterator();
        while (i.hasNext()) {
            Node n = (Node)i.next();
            // A node that still has a parent cannot be added to another branch, so it is detached
            // first.
            n.detach();
            root.add(n);
        }
    }


    /**
     * Returns <code>true</code> if the ProgramElementDoc (namely <code>m_doc</code>)
     * info element is a ClassDoc.
     *
     * @return <code>true</code> if the doc info is about a class
     */
    protected boolean isClass() {
        return (m_doc instanceof ClassDoc);
    }
    /**
     * Returns <code>true</code> if the ProgramElementDoc (namely <code>m_doc</code>)
     * info element is a MethodDoc.
     *
     * @return <code>true</code> if the doc info is about a method
     */
    protected boolean isMethod() {
        // Constructors are not MethodDoc, so this is false for them, just as it is for fields and
        // classes.
        return (m_doc instanceof MethodDoc);
    }
    /**
     * Returns <code>true</code> if the ProgramElementDoc (namely <code>m_doc</code>)
     * info element is a FieldDoc.
     *
     * @return <code>true</code> if the doc info is about a field
     */
    protected boolean isField() {
        return (m_doc instanceof FieldDoc);
    }



    /**
     * Returns the class name for the method, constructor or field that contains this tag.
     *
     * @return the name of the class that contains the method, constructor or field
     *         that is currently processed. If this isn't the case, it
     *         returns "unknown"
     */
    protected String getClassName() {
        if (isClass())
            return m_doc.name();
        else if (m_doc instanceof MemberDoc) {
            ClassDoc containingClass = m_doc.containingClass();
            return containingClass.name();
        }
        else
            return "unknown";
    }

    /**
     * Returns the package name for the method or field that contains this tag.
     *
     * @return the name of the package that contains the method or field
     *         that is currently processed
     */
    protected String getPackageName() {
        return m_doc.containingPackage().name();
    }

    /**
     * Returns the method name of the method that contains this tag.
     *
     * @return the name of the method or "n/a" if the info does not relate
     *         on a method
     */
    protected String getMethodName() {
        if (!isMethod())
            return "n/a";
        MethodDoc md = (MethodDoc)m_doc;
        return md.name();
    }

    
    /**
     * Returns a relative link to the API doc of the current class.
     *
     * @return a relative link to the API doc of the current class
     */
    protected String getClassLink() {
        // For example, package "a.b" and class "C" give "a/b/C.html".
        String fqname = getPackageName()+"."+getClassName();
        String url = fqname.replace('.','/')+".html";
        return url;
    }


    /**
     * Returns the link to the api documentation of the
     * method or field that contains the tag.
     *
     * @return a relative link to the API doc of the current method or field.
     */
    protected String getLink() {
        String clink = getClassLink();

        // Everything that is not a class or a method, constructors included, takes the else branch
        // below and gets an anchor made from its plain name.
        if (isClass()) 
            return clink;

        StringBuffer url = new StringBuffer();
        url.append(clink);

        if (isMethod()) {
            url.append("#");
            MethodDoc md = (MethodDoc)m_doc;
            // MethodDoc.signature() gives qualified parameter types. For example, method run(int,
            // String) in a.b.C gives "a/b/C.html#run(int, java.lang.String)".
            url.append(md.name() + md.signature());
        } else { // field
            url.append("#");
            url.append(m_doc.name());
        }

        return url.toString();
    }

    
    /**
     * Returns the URL to the CVS web client page for the source of the class
     * that contains the current tag.
     *
     * @return the URL to the CVS web client page for the class of the current
     *         method or field
     */
    protected String getCVSClassLink() {
        String link = getPackageName().replace('.','/')
            +"/"+
            getClassName()+".java";

        // cvsweburl defaults to "", so without the option the link starts with "/".
        return FennolioConfiguration.cvsweburl+"/"+link;
    }


    /**
     * Returns a relative link to the the source code of the class
     * which contain the method or field we actually processing.
     *
     * @return a relative link to the source code of the class
     */
    protected String getSourceClassLink() {
        // Despite the variable names, src holds the output directory and dest holds the source
        // path. The link leads from the output directory to the source path.
        String src = FennolioConfiguration.destdirname;
        String dest = FennolioConfiguration.sourcepath;
  
        try {
            // Canonical files make equal directories compare equal in getPath even when they are
            // spelled differently.
            File fSrc = new File(src).getCanonicalFile();
            File fDest = new File(dest).getCanonicalFile();
        
            String p = getPath(fSrc, fDest);
        
            String fqname = getPackageName().replace('.','/')+
                "/"+
                getClassName()+".java";
        
            // p is either empty or ends with "/", so it can be joined directly to the package
            // path.
            return p+fqname;
        } catch (IOException e) {
            // On an I/O error the stack trace is printed and an empty link is returned. The tag's
            // output is still produced.
            e.printStackTrace();
        } 

        return "";
    }


    /**
     * Return a relative path from <code>from</code> to <code>to</code>.
     *
     * @return a relative path from <code>from</code> to <code>to</code>.
     */
    private String getPath(File from, File to) {      
        // For example, from /w/a/out to /w/b/src the result is "../../b/src/", and from
        // /w/deep/api to /w/src it is "../../src/".
        String p = from.toPath().relativize(to.toPath()).toString();
        return (p.length() == 0 ? "" : p.replace(File.separatorChar, '/')+"/");
    }
}
