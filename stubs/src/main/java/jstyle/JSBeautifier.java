/*
 * Stand-in for jstyle's JSBeautifier, which no registry here serves. Only the members that
 * org.fennolio.tools.PrettyPrinter calls: it re-indents every line by its brace depth, counting
 * only braces in code, not in literals or comments.
 */
package jstyle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

public class JSBeautifier {

  private int m_spaces = 4;

  public void setSpaceIndentation(int spaces) {
    m_spaces = spaces;
  }

  public void beautifyReader(BufferedReader in, PrintWriter out) throws IOException {
    int depth = 0;
    boolean inComment = false;
    String line;
    while ((line = in.readLine()) != null) {
      String text = line.trim();
      int[] braces = Scanner.braces(text, inComment);
      int indent;
      if (inComment) {
        indent = depth * m_spaces + (text.startsWith("*") ? 1 : 0);
      } else {
        indent = Math.max(0, depth - braces[1]) * m_spaces;
      }
      depth = Math.max(0, depth + braces[0]);
      inComment = Scanner.endsInComment(text, inComment);
      out.println(text.length() == 0 ? "" : " ".repeat(indent) + text);
    }
    out.flush();
  }
}
