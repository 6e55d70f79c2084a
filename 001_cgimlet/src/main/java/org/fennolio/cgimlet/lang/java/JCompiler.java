/*
 * Compiles generated Java source files into class files, either in-process through the javac entry
 * class loaded by reflection or by running an external javac process. Callers set the target
 * directory, classpath and logger first. Both compile methods build the same javac argument array
 * from that state and then pick a route from the two tools-jar flags. In either route the compiler
 * output is captured, logged as debug (stdout) and warning (stderr) text, and attached to a
 * CompileException when javac reports a nonzero result.
 */
package org.fennolio.cgimlet.lang.java;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.fennolio.cgimlet.CodeGenerationException;
import org.fennolio.cgimlet.lang.CodeCompiler;
import org.fennolio.cgimlet.lang.CompileException;
import org.fennolio.tools.BugException;
import org.fennolio.tools.collection.CollectionHelper;
import org.fennolio.tools.logging.Logger;

/**
 * Compiler implementation for java.
 */
public class JCompiler implements CodeCompiler {

   private Logger m_logger;
   private List m_classpath = new ArrayList();
   /**
    * Defaults to the current working directory and is passed to javac as the -d output directory.
    */
   private File m_targetDir = new File(".");
   /**
    * When true, compile tries the in-process compiler first; when false it goes straight to an
    * external javac process.
    */
   private boolean m_useToolsJar = true;
   /**
    * Only consulted when the in-process compiler class cannot be loaded: true turns that into an
    * error instead of a fallback to an external javac.
    */
   private boolean m_forceToolsJar = false;


   /**
    * Null and empty messages are skipped.
    */
   private void log(String msg) {
      if (m_logger != null && msg != null && !"".equals(msg)) {
         m_logger.debug(msg);
      }
   }

   private void warn(String msg) {
      if (m_logger != null && msg != null && !"".equals(msg)) {
         m_logger.warn(msg);
      }
   }


   public void setLogger(Logger l) {
      m_logger = l;
   }

   public Logger getLogger() {
      return m_logger;
   }

   public void setTargetDir(File targetDir) {
      m_targetDir = targetDir;
   }

   public File getTargetDir() {
      return m_targetDir;
   }

   public void addToClasspath(File f) {
      m_classpath.add(f);
   }

   public void clearClasspath() {
      m_classpath.clear();
   }

   /**
    * Read-only view backed by the live list, so later addToClasspath or clearClasspath calls show
    * through it.
    */
   public List getClasspath() {
      return Collections.unmodifiableList(m_classpath);
   }

   public void setUseToolsJar(boolean b) {
      m_useToolsJar = b;
   }

   public void setForceToolsJar(boolean ftj) {
      m_forceToolsJar = ftj;
   }

   public void compile(File inputFile) {
      List l = new ArrayList();
      l.add(inputFile);
      compile(l);
   }

   public void compile(List inputFiles) {
      String[] args;
      // Two slots hold -d and its directory, and two more hold -classpath and the joined path;
      // e.g. three files with a two-entry classpath give an array of 7.
      int additionalArgs = m_classpath.isEmpty() ? 2 : 4;
      args = new String[inputFiles.size() + additionalArgs];
      int i = 0;
      args[i++] = "-d";
      args[i++] = m_targetDir.getAbsolutePath();
      if (!m_classpath.isEmpty()) {
         args[i++] = "-classpath";
         StringBuffer sb = new StringBuffer();
         Iterator it = m_classpath.iterator();
         while (it.hasNext()) {
            File f = (File) it.next();
            // Entries are joined with the platform path separator and none follows the last, e.g.
            // "/a.jar:/b" on Unix.
            sb.append(f.getAbsolutePath());
            if (it.hasNext()) {
               sb.append(File.pathSeparator);
            }
         }
         args[i++] = sb.toString();
      }
      {
         Iterator it = inputFiles.iterator();
         while (it.hasNext()) {
            File f = (File) it.next();
            args[i++] = f.getAbsolutePath();
         }
      }
      if (!m_useToolsJar) {
         callJavac(args);
         return;
      }
      // The original streams are kept so the finally block can restore them however the call ends;
      // until then anything the in-process compiler prints to System.out or System.err lands in
      // the byte buffers.
      PrintStream stdout = System.out;
      PrintStream stderr = System.err;
      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         ByteArrayOutputStream err = new ByteArrayOutputStream();
         System.setOut(new PrintStream(out, true));
         System.setErr(new PrintStream(err, true));

         Class cc = Class.forName("com.sun.tools.javac.Main");
         Object compiler = cc.newInstance();
         // args.getClass() is String[].class, so this selects compile(String[]).
         Method compile = cc.getMethod("compile", args.getClass());
         this.log("Invoking java compiler: " + CollectionHelper.arrayToString(args));
         // The array is wrapped in an Object[] so reflection passes it as the single String[]
         // argument rather than spreading its elements over the parameters.
         int result = ((Integer) compile.invoke(compiler, new Object[]{args})).intValue();
         this.log(out.toString());
         this.warn(err.toString());
         if (result != 0) {
            CompileException cex = new CompileException();
            cex.setStdOut(out.toString());
            cex.setStdErr(err.toString());
            throw cex;
         }
         return;
      } catch (InstantiationException ex) {
         throw new BugException("Could not instantiate compiler class.", ex);
      } catch (NoSuchMethodException ex) {
         throw new BugException("Javac compile method not found.", ex);
      } catch (ClassNotFoundException ex) {
         // Reached when the compiler class cannot be loaded; without forceToolsJar the same
         // arguments go to an external javac, otherwise compilation fails.
         String msg = "Java compiler not found. Make sure tools.jar is included in the classpath.";
         if (m_forceToolsJar) {
            throw new CodeGenerationException(msg + " I am not allowed to invoke javac directly.");
         } else {
            warn(msg + " Trying to invoke the compiler directly.");
            callJavac(args);
         }
         return;
      } catch (IllegalAccessException ex) {
         throw new BugException("Unable to invoke compiler.", ex);
      } catch (InvocationTargetException ex) {
         // An exception thrown inside javac itself arrives wrapped and is rethrown with it as the
         // cause.
         throw new CodeGenerationException("javac internal exception detected.", ex);
      } finally {
         System.setOut(stdout);
         System.setErr(stderr);
      }
   }

   private void callJavac(String[] args) {
      try {
         String[] cmd = new String[args.length + 1];
         System.arraycopy(args, 0, cmd, 1, args.length);
         // The command name goes in front of the prebuilt arguments, e.g. {"javac", "-d", "/out",
         // "/src/A.java"}.
         cmd[0] = "javac";
         log("Executing commmand: " + CollectionHelper.arrayToString(cmd));
         Process p = Runtime.getRuntime().exec(cmd);
         // Closing the process input tells javac that no input will come.
         p.getOutputStream().close();
         // Both streams are read while javac runs, the error stream by a second thread, so a full
         // pipe never stops javac. The exit value is read only after the process has finished.
         final InputStream errStream = p.getErrorStream();
         final StringBuffer errBuffer = new StringBuffer();
         Thread errReader = new Thread() {
            public void run() {
               try {
                  errBuffer.append(getStringFromStream(errStream));
               } catch (IOException e) {
                  errBuffer.append(e.toString());
               }
            }
         };
         errReader.start();
         String out = getStringFromStream(p.getInputStream());
         errReader.join();
         String err = errBuffer.toString();
         p.waitFor();
         // A nonzero exit status means javac failed, and the captured output is put into the
         // CompileException.
         int result = p.exitValue();
         this.log(out);
         warn(err);
         if (result == 0) {
            return;
         }
         CompileException cex = new CompileException();
         cex.setStdOut(out);
         cex.setStdErr(err);
         throw cex;
      } catch (IOException e) {
         throw new CodeGenerationException("Error using javac.", e);
      } catch (InterruptedException e) {
         throw new CodeGenerationException("Error using javac.", e);
      }

   }

   private String getStringFromStream(InputStream in) throws IOException {
      // This reads up to the end of the stream, closes it and decodes the bytes with the platform
      // default charset.
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      byte[] inMsg = new byte[4096];
      try {
         // read returns -1 at end of stream; each pass copies only the n bytes actually read.
         for (int n = in.read(inMsg); n != -1; n = in.read(inMsg)) {
            buffer.write(inMsg, 0, n);
         }
      } finally {
         in.close();
      }
      return new String(buffer.toByteArray());
   }

}
