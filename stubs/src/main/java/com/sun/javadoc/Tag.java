/*
 * Stand-in for the old javadoc doclet API (com.sun.javadoc), which the JDKs here no longer have.
 * Only the members that org.fennolio.tools.doclet calls.
 */
package com.sun.javadoc;

public interface Tag {

  String name();

  String text();
}
