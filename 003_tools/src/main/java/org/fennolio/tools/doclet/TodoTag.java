package org.fennolio.tools.doclet;

import org.dom4j.Element;

/**
 * Handler for the <code>todo</code> tag. It adds the location of the tagged
 * code element and the xml content of the tag to the output.
 *
 */
public class TodoTag extends AbstractExtensionTag {    
    public TodoTag() {
        // This name becomes the output element's name. The init-file key decides which javadoc tag
        // triggers the handler.
        super("todo");
    }


    /**
     * The super implementation is not called, so the raw tag text is never added as plain text.
     */
    protected void doInnerProcessing()
        throws TagException {
        // let's add some infos about the code element and its location
        Element clazz = m_output.addElement("class");
        clazz.addText(getClassName());
        Element pkg = m_output.addElement("package");
        pkg.addText(getPackageName());
        Element clink = m_output.addElement("class-link");
        clink.addText(getClassLink());
        Element apilink = m_output.addElement("api-link");
        apilink.addText(getLink());
        Element srclink = m_output.addElement("src-class-link");
        srclink.addText(getSourceClassLink());
        Element cvslink = m_output.addElement("cvs-link");
        cvslink.addText(getCVSClassLink());
        
        // Only methods get a method element. Constructors, fields and classes get none.
        if (isMethod()) {
            Element method = m_output.addElement("method");
            method.addText(getMethodName());
        }
        
        // The parsed content is added last, after the location elements. Text outside elements is
        // dropped, and malformed XML makes the whole tag be skipped.
        addAll(m_output, stringToElementList(m_tag.text()));
    }
}
