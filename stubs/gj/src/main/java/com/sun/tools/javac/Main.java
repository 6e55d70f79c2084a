/*
 * Stand-in for the entry point of the generics compiler GJ, which no registry here serves; used by
 * org.fennolio.tools.ant.GenericsCompiler. It takes GJ's arguments, drops the -gj switch and the
 * boot class path (what GJ kept there, the JDK's compiler has built in) and hands the rest to
 * the JDK's javac. It can only be loaded where the JDK's own jdk.compiler module is left out of
 * the JVM, as with: java --limit-modules java.se ...
 */
package com.sun.tools.javac;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Main {

  /** Compiles as javac does and returns its exit status. */
  public int compile(String[] args) {
    List<String> command = new ArrayList<>();
    command.add(new File(System.getProperty("java.home"), "bin" + File.separator + "javac").getPath());
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("-bootclasspath")) {
        i++;
      } else if (!args[i].equals("-gj")) {
        command.add(args[i]);
      }
    }
    try {
      return new ProcessBuilder(command).inheritIO().start().waitFor();
    } catch (IOException | InterruptedException e) {
      System.err.println("Cannot run javac: " + e.getMessage());
      return 2;
    }
  }
}
