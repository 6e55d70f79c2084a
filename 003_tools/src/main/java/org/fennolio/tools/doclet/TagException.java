package org.fennolio.tools.doclet;

/**
 * This exception's thrown if one of the extension tags are malformed and
 * the ExtensionTag-implementing class have trouble with that.
 *
 * @see org.fennolio.tools.doclet.ExtensionTag
 */
public class TagException
   extends Exception {

    /**
     * Creates a new TagException.
     *
     * @param msg a nice message for showing to the user
     */ 
    public TagException(String msg) {
        // This message ends up in the warning the doclet prints for a malformed tag.
        super(msg);
    }
}
