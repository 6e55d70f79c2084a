/*
 * Part of the jstyle stand-in: walks a Java line and tells which characters are code, and which
 * lie in string or character literals and comments.
 */
package jstyle;

class Scanner {

  private final String m_line;
  private int m_pos;
  private boolean m_blockComment;
  private boolean m_lineComment;
  private char m_quote;

  Scanner(String line, boolean inBlockComment) {
    m_line = line;
    m_blockComment = inBlockComment;
  }

  /** Whether the character at the current position is code. */
  boolean isCode() {
    return !m_blockComment && !m_lineComment && m_quote == 0;
  }

  boolean inLineComment() {
    return m_lineComment;
  }

  /** Steps over the character at the current position and returns the next position. */
  int next() {
    char c = m_line.charAt(m_pos);
    char n = m_pos + 1 < m_line.length() ? m_line.charAt(m_pos + 1) : 0;
    if (m_blockComment) {
      if (c == '*' && n == '/') {
        m_blockComment = false;
        m_pos++;
      }
    } else if (m_quote != 0) {
      if (c == '\\') {
        m_pos++;
      } else if (c == m_quote) {
        m_quote = 0;
      }
    } else if (c == '/' && n == '*') {
      m_blockComment = true;
      m_pos++;
    } else if (c == '/' && n == '/') {
      m_lineComment = true;
    } else if (c == '"' || c == '\'') {
      m_quote = c;
    }
    return ++m_pos;
  }

  /** Whether a block comment is still open at the end of the line. */
  static boolean endsInComment(String line, boolean inBlockComment) {
    Scanner s = new Scanner(line, inBlockComment);
    for (int i = 0; i < line.length() && !s.m_lineComment; i = s.next()) {
    }
    return s.m_blockComment;
  }

  /** The change in brace depth that the line's code makes, with the count of leading closers. */
  static int[] braces(String line, boolean inBlockComment) {
    Scanner s = new Scanner(line, inBlockComment);
    int depth = 0;
    int leading = 0;
    boolean start = true;
    for (int i = 0; i < line.length() && !s.m_lineComment; i = s.next()) {
      char c = line.charAt(i);
      if (s.isCode() && (c == '{' || c == '}')) {
        depth += c == '{' ? 1 : -1;
        if (start && c == '}') {
          leading++;
        }
      }
      start = start && (c == '}' || c == ' ' || c == '\t');
    }
    return new int[] {depth, leading};
  }
}
