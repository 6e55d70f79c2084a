package org.fennolio.tools.doclet;

import com.sun.tools.doclets.DocletAbortException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.DocumentResult;
import org.dom4j.io.DocumentSource;
import org.dom4j.io.HTMLWriter;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * A default implementation of <code>XMLDocWriter</code> who creates the following document and writes it.
 * <pre><code>
 * &lt;?xml version="1.0"?&gt;
 * &lt;rootname&gt;
 * &nbsp; &lt;tags name="tagname"&gt;
 * &nbsp; &nbsp; the result of the tag
 * &nbsp; &lt;/tags&gt;
 * &nbsp; &lt;tags name="tagname2"&gt;
 * &nbsp; &nbsp; the result of the tags
 * &nbsp; &lt;/tags&gt;
 * &nbsp; ...
 * &lt;/rootname&gt;
 * </code></pre>
 *
 *
 */
public class DefaultXMLDocWriter
    implements XMLDocWriter {

    /** The configuration object for correctly retrieving the init params. */
    protected FennolioConfiguration m_config;

    /** The integer value telling the output writer to write an HTML document. */
    protected static int HTML_OUTPUT = 0;
    /** The integer value telling the output writer to write an XML document. */
    protected static int XML_OUTPUT = 1;


    /**
     * Creates a new DefaultXMLDocWriter.
     */
    public DefaultXMLDocWriter() {
    }

    
    public void setConfiguration(FennolioConfiguration conf) {
        m_config = conf;
    }


    /**
     * Writes <code>rootname</code>.xml and, if a stylesheet is set,
     * <code>rootname</code>.html into the destination directory.
     */
    public void write(Map output)
        throws DocletAbortException {
        // locate the transform stylesheet
        File stylesheet = null;
        File fXML = null;
        File fHTML = null;

        // A stylesheet named in the init file is resolved against that file's directory. One given
        // as an option is used as given.
        if (FennolioConfiguration.stylesheetSetInInitfile) {
            stylesheet =  new File(new File(FennolioConfiguration.initfile).getParentFile(),
                                   FennolioConfiguration.stylesheet);
        } else if (FennolioConfiguration.stylesheet != null) {
            stylesheet = new File(FennolioConfiguration.stylesheet);
        }

        if (FennolioConfiguration.destdirname != null) {
            File f = new File(FennolioConfiguration.destdirname);
            fXML = new File(f, FennolioConfiguration.rootname+".xml");
            fHTML = new File(f, FennolioConfiguration.rootname+".html");
        } else {
            fXML = new File(FennolioConfiguration.rootname+".xml");
            fHTML = new File(FennolioConfiguration.rootname+".html");
        }
            
        Document xml = getOutput(output);
        
        // The XML is written before the transform, so it is still on disk if the transform aborts.
        writeDocument(xml, fXML, XML_OUTPUT);
        // Without a stylesheet, only the XML file is written.
        if (stylesheet != null) {
            Document html = transform(xml, stylesheet);
            writeDocument(html, fHTML, HTML_OUTPUT);
        }
    }

    /**
     * This writes the <code>doc</code> document to the file <code>f</code>.
     *
     * @param doc the document to write
     * @param f the file the document shall be written to
     * @param outputType tell the writer what should be generated with an int
     */
    protected void writeDocument(Document doc, File f, int outputType) 
        throws DocletAbortException {
        try {
            // This format indents by two spaces and puts each element on a new line.
            OutputFormat format = new OutputFormat("  ", true);
            XMLWriter o;
            if (outputType == HTML_OUTPUT)
                o = new HTMLWriter(new BufferedOutputStream(new FileOutputStream(f)),
                                   format);
            else if (outputType == XML_OUTPUT)
                o = new XMLWriter(new BufferedOutputStream(new FileOutputStream(f)), 
                                  format);
            else
                throw new IllegalArgumentException("Unknown output type.");
            try {
                o.write(doc);
            } finally {
                o.close();
            }
            FennolioConfiguration.root.printNotice("Wrote "+f.getAbsolutePath());
        } catch (IOException e) {
            // Any I/O error aborts the whole doclet run.
            FennolioConfiguration.root.printError("Error writing output: "+e.getMessage());
            throw new DocletAbortException();
        }    
    }


    /**
     * Transforms the XML document using an xsl stylesheet into an HTML document.
     *
     * @param doc the xml document to transform
     * @param style a file pointing to the stylesheet used for transformation
     * @return the transformed document
     */
    protected Document transform(Document doc, File style)
        throws DocletAbortException {
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            // Any failure, such as a missing stylesheet or an XSLT error, is reported and aborts
            // the run.
            Transformer transformer = factory.newTransformer(new StreamSource(style));
            DocumentSource source = new DocumentSource(doc);
            DocumentResult result = new DocumentResult();
            transformer.transform(source, result);
            return result.getDocument();            
        } catch (Exception e) {
            FennolioConfiguration.root.printError("Error while transforming: "+e.getMessage());
            throw new DocletAbortException();
        }
    }



    /**
     * Builds the xml document from the results of the handlers.
     *
     */
    protected Document getOutput(Map output) {
        // This builds one <tags name="..."> element per tag name. Their order follows the HashMap
        // iteration order, which is not stable.
        DocumentFactory factory = DocumentFactory.getInstance();
        Element rootElem = factory.createElement(FennolioConfiguration.rootname);
        Iterator it = output.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String name = (String)entry.getKey();
            // Each list holds handler outputs that must be dom4j Elements without a parent. The
            // cast fails for any other object.
            List l = (List)entry.getValue();

            Element elem = factory.createElement("tags");
            elem.addAttribute("name", name);

            Iterator innerIt = l.iterator();
            while (innerIt.hasNext()) {
                elem.add((Element)innerIt.next());
            }

            rootElem.add(elem);
        }

        return factory.createDocument(rootElem);
    }
}
