<?xml version="1.0"?>
<!-- Turns the doclet's todos.xml into a table of the open tasks. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="/">
    <html>
      <head><title>Open tasks</title></head>
      <body>
        <h1>Open tasks</h1>
        <table border="1">
          <tr><th>Class</th><th>Method</th><th>Priority</th><th>Task</th></tr>
          <xsl:for-each select="//todo">
            <tr>
              <td><a href="{api-link}"><xsl:value-of select="package"/>.<xsl:value-of select="class"/></a></td>
              <td><xsl:value-of select="method"/></td>
              <td><xsl:value-of select="task/@priority"/></td>
              <td><xsl:value-of select="task"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
