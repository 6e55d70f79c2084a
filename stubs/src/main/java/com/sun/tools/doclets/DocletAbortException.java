/*
 * Stand-in for the old doclet toolkit's com.sun.tools.doclets.DocletAbortException, which the
 * JDKs here no longer have.
 */
package com.sun.tools.doclets;

public class DocletAbortException extends RuntimeException {
}
