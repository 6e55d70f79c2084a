/*
 * Stand-in for jstyle's JSFormatter, which no registry here serves. Only the members that
 * org.fennolio.tools.PrettyPrinter calls: it breaks each line that is longer than the preferred
 * length plus the deviation at a blank outside string and character literals and before any
 * line comment, so that the Java source still compiles.
 */
package jstyle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

public class JSFormatter {

  private int m_preferredLineLength = 70;
  private int m_lineLengthDeviation = 5;

  public void setPreferredLineLength(int length) {
    m_preferredLineLength = length;
  }

  public void setLineLengthDeviation(int deviation) {
    m_lineLengthDeviation = deviation;
  }

  public void format(BufferedReader in, PrintWriter out) throws IOException {
    boolean inComment = false;
    String line;
    while ((line = in.readLine()) != null) {
      String rest = line;
      while (rest.length() > m_preferredLineLength + m_lineLengthDeviation) {
        int at = breakPoint(rest, inComment);
        if (at < 0) {
          break;
        }
        inComment = Scanner.endsInComment(rest.substring(0, at), inComment);
        out.println(rest.substring(0, at));
        rest = rest.substring(at).trim();
      }
      inComment = Scanner.endsInComment(rest, inComment);
      out.println(rest);
    }
    out.flush();
  }

  /** The last blank that may end the line, preferring one within the preferred length; -1 for none. */
  private int breakPoint(String line, boolean inComment) {
    int last = -1;
    int first = -1;
    int indent = line.length() - line.trim().length();
    Scanner s = new Scanner(line, inComment);
    for (int i = 0; i < line.length(); i = s.next()) {
      if (s.inLineComment()) {
        break;
      }
      if (i > indent && s.isCode() && line.charAt(i) == ' ') {
        if (first < 0) {
          first = i;
        }
        if (i <= m_preferredLineLength) {
          last = i;
        }
      }
    }
    return last > 0 ? last : first;
  }
}
