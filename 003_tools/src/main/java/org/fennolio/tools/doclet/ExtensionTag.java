package org.fennolio.tools.doclet;

import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.Tag;

/**
 * An extension tag is a custom javadoc tag. Extension tags can be called
 * with a handler class. They act as callback methods. Latter means,
 * however, that implementing classes must contain a public
 * no-arg constructor.
 *
 */
public interface ExtensionTag {
    /**
     * Set a <code>ProgramElementDoc<code> implementation. An <code>ProgramElementDoc</code>
     * is part of the Java API used for resolving the API tree.
     *
     * @see com.sun.javadoc.ProgramElementDoc
     */    
    void setDoc(ProgramElementDoc doc);

    /**
     * Returns the tag that implementing class can process.
     *
     * @return the name of the extension tag
     */
    String getTagName();

    /**
     * Set the current extension tag. The <code>process</code> method should
     * immediately process this extension (if possible). <code>process</code>
     * may proceed while this <code>Tag<code> was modified. Actually, one
     * instance of an <code>ExtensionTag</code> implementing class
     * should process the extension tags.
     *
     * @see com.sun.javadoc.Tag
     */
    void setTag(Tag t);

    /**
     * Do the processing of the extension tag. The result, usually an
     * <code>Element</code> of the dom4j package, is then available through
     * <code>getOutput()</code> and is added to the output map by the collecting
     * instance.
     * <p>
     * Note: It's possible that it'll occur that more than one extension
     * tag is interpreted. Thus, the intern data of the extension tag calculated
     * in the <code>process</code> method may be overwritten.
     *
     * @throws TagException if the tag cannot be processed since it has the wrong format
     */
    void process()
        throws TagException;

    /**
     * Returns the resulting object.
     * The default writer expects an <code>Element</code> of the dom4j
     * package.
     *
     * @see #process()
     */
    Object getOutput();

}
