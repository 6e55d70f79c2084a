/*
 * Writes a class template's code to a file below the base dir, with the package turned into nested
 * folders, and then may pretty print that file in place. The array form writes each class in turn
 * and returns the files in the same order.
 */
package org.fennolio.cgimlet.lang.java;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.fennolio.cgimlet.lang.AbstractCodeWriter;
import org.fennolio.cgimlet.lang.ClassTemplate;
import org.fennolio.tools.PrettyPrinter;

/**
 * Writes each class to <code>baseDir/package/as/folders/Name.java</code>,
 * the base dir being the current directory unless set.
 */
public class JavaClassWriter extends AbstractCodeWriter {

   public File write(ClassTemplate jc) throws IOException {
      File dir = (m_baseDir == null ? new File(".") : m_baseDir);
      String pkg = jc.getPackage();
      // A null or empty package writes straight into the base dir.
      if (pkg != null && !"".equals(pkg)) {
         dir = new File(dir, pkg.replace('.', File.separatorChar));
      }
      // The isDirectory check comes first because mkdirs returns false when the folder already
      // exists.
      if (!dir.isDirectory() && !dir.mkdirs()) {
         throw new IOException("Cannot create directory " + dir.getAbsolutePath() + ".");
      }
      File f = new File(dir, jc.getName() + ".java");
      Writer w = new FileWriter(f);
      try {
         w.write(jc.getCode());
      } finally {
         w.close();
      }
      // Pretty printing runs only after the writer is closed, so the printer reads the complete
      // file.
      if (m_prettyPrinting) {
         PrettyPrinter printer = new PrettyPrinter();
         printer.setConfigurationFile(m_prettyPrintConfig);
         printer.prettyPrint(f);
      }
      return f;
   }

   public File[] write(ClassTemplate[] jcs) throws IOException {
      File[] files = new File[jcs.length];
      // An IOException stops the loop and leaves the earlier files written.
      for (int i = 0; i < jcs.length; i++) {
         files[i] = write(jcs[i]);
      }
      return files;
   }
}
