package org.fennolio.tools.xml;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Stack;

/**
 * Writes indented XML by hand to an output stream, without using SAX and such.
 */
public class XMLWriter {
   private PrintWriter m_pw;
   private boolean m_startOpen=false; // true if the last element start hasn't been closed.
   /**
    * Names of open elements, innermost on top.
    */
   private Stack m_lastElem=new Stack();

   // used to make results look nice.
   private static final String INDENT="  ";
   private String currentIndent="";

   private boolean m_documentAvailable;

   public XMLWriter(OutputStream os) {
      m_pw=new PrintWriter(os);
   }

   /** 
    * starts a document. Don't forget to add a call to endDocument() some way
    * in the future.
    * @param root the name of the root element.
    */
   public void startDocument(String root) {
      m_pw.print("<?xml version=\"1.0\"?>\n");
      m_documentAvailable=true;
      startElem(root);
   }

   /**
    * Ends only the innermost open element, so every nested element must already be ended. Closing
    * the writer also closes the stream.
    */
   public void endDocument() {
      if (!m_documentAvailable) {
         throw new RuntimeException("No open document to write to.");
      }
      endElem();
      m_documentAvailable=false;
      m_pw.close();
   }

   /** 
    * starts an xml element.
    */
   public void startElem(String name) {
      if (!m_documentAvailable) {
         throw new RuntimeException("No open document to write to.");
      }
      maybeClose();
      m_pw.print(currentIndent+"<"+name);
      m_startOpen=true;
      m_lastElem.push(name);
   }

   /** 
    * creates an attribute. Will cause an exception unless the start tag of
    * the current element is still open.
    */
   public void attr(String name, int value) {
      attr(name,new Integer(value));
   }

   /** 
    * creates an attribute. Will cause an exception unless the start tag of
    * the current element is still open.
    */
   public void attr(String name, Object value) {
      if (!m_startOpen) {
         throw new RuntimeException("no open element");
      }
      m_pw.print(" "+name+"=\""+escape(value.toString())+"\"");
   }

   /** 
    * Inserts plain text as the body of the current element. If the start tag
    * of the current element is still open, it gets closed.
    */
   public void body(String s) {
      maybeClose();
      m_pw.print(currentIndent+escape(s)+"\n");
   }

   /**
    * Indent shrinks only here, when maybeClose already closed the start tag and widened it. An
    * element with no content becomes "<name/>" and leaves the indent alone. Popping with no open
    * element throws EmptyStackException.
    */
   public void endElem() {
      String name=(String)m_lastElem.pop();
      if (m_startOpen) {
         // close the start tag
         m_pw.print("/>\n");
      } else {
         // write the end-tag
         currentIndent=currentIndent.substring(0,currentIndent.length()-INDENT.length());
         m_pw.print(currentIndent+"</"+name+">\n");
      }
      m_startOpen=false;
   }
   /**
    * Replaces the characters that XML reserves in text and attribute values by their entities.
    */
   private static String escape(String s) {
      StringBuffer sb=new StringBuffer();
      for (int i=0;i<s.length();i++) {
         char c=s.charAt(i);
         switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Runs before any child or text, so the ">" and one indent step are added at most once per
    * element.
    */
   private void maybeClose() {
      if (m_startOpen) {
         m_pw.print(">\n");
         m_startOpen=false;
         currentIndent=currentIndent+INDENT;
      }
   }
}
