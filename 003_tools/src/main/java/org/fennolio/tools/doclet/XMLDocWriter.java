package org.fennolio.tools.doclet;

import com.sun.tools.doclets.DocletAbortException;

import java.util.Map;

/**
 * An implementation of this interface is responsible for writing tags retrieved
 * in the doclet to a destination. The XML source will be written to the destination
 * directory given by the destdir parameter. If stylesheet parameter is given to the doclet,
 * the implementation should also write an HTML version named <code>rootname</code>.html
 * into destdir.
 *
 */
public interface XMLDocWriter {

    /**
     * Set the configuration which will be asked for values during the write.
     *
     * @param conf the configuration to use
     */
    void setConfiguration(FennolioConfiguration conf);

    /**
     * Write the results of the processed extension tags. Most probably you'll
     * write the output as xml to a file.
     *
     */
    void write(Map output)
        throws DocletAbortException;
    
}
