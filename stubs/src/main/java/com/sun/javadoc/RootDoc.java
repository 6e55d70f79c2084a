/*
 * Stand-in for the old javadoc doclet API (com.sun.javadoc), which the JDKs here no longer have.
 * Only the members that org.fennolio.tools.doclet calls.
 */
package com.sun.javadoc;

public interface RootDoc {

  ClassDoc[] classes();

  /** Each option with its arguments, the option name first. */
  String[][] options();

  void printNotice(String msg);

  void printWarning(String msg);

  void printError(String msg);
}
