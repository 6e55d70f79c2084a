package org.fennolio.cgimlet.lang.java;

import org.fennolio.cgimlet.lang.MethodTemplate;
import org.fennolio.cgimlet.lang.Type;

/**
 * Template for generating methods. Like a constructor it has parameters, a
 * body and helper methods, and in addition a return type, which is void
 * until set.
 */
public class JMethodTemplate extends JConstructorTemplate implements MethodTemplate {

   /**
    * The return type of the method.
    */
   protected Type m_returnType;

   /**
    * Constructs a new public method template with the given name.
    *
    * @param name the name of the method.
    */
   public JMethodTemplate(String name) {
      super(name);
      m_returnType = DESCR.getVoidType();
   }

   public Type getReturnType() {
      return m_returnType;
   }

   public void setReturnType(Type type) {
      m_returnType = type;
   }

   /**
    * Returns the source code of the method and its helper methods.
    *
    * @return the code as for a constructor, with the return type between
    *         the modifier and the name.
    */
   public String getCode() {
      String code = super.getCode();
      int at = m_modifier.getCode().length() + 1;
      return code.substring(0, at) + m_returnType + " " + code.substring(at);
   }

   public String invokeExpr() {
      return UTILS.invokeExpr(m_name);
   }

   public String invokeExpr(String arg) {
      return UTILS.invokeExpr(m_name, arg);
   }

   public String invokeExpr(String arg1, String arg2) {
      return UTILS.invokeExpr(m_name, arg1, arg2);
   }

   public String invokeExpr(String[] args) {
      return UTILS.invokeExpr(m_name, args);
   }

   public String invoke() {
      return UTILS.invoke(m_name);
   }

   public String invoke(String arg) {
      return UTILS.invoke(m_name, arg);
   }

   public String invoke(String arg1, String arg2) {
      return UTILS.invoke(m_name, arg1, arg2);
   }

   public String invoke(String[] args) {
      return UTILS.invoke(m_name, args);
   }

   public String invokeOnExpr(String varName) {
      return UTILS.invokeOnExpr(varName, m_name);
   }

   public String invokeOnExpr(String varName, String arg) {
      return UTILS.invokeOnExpr(varName, m_name, arg);
   }

   public String invokeOnExpr(String varName, String arg1, String arg2) {
      return UTILS.invokeOnExpr(varName, m_name, arg1, arg2);
   }

   public String invokeOnExpr(String varName, String[] args) {
      return UTILS.invokeOnExpr(varName, m_name, args);
   }

   public String invokeOn(String varName) {
      return UTILS.invokeOn(varName, m_name);
   }

   public String invokeOn(String varName, String arg) {
      return UTILS.invokeOn(varName, m_name, arg);
   }

   public String invokeOn(String varName, String arg1, String arg2) {
      return UTILS.invokeOn(varName, m_name, arg1, arg2);
   }

   public String invokeOn(String varName, String[] args) {
      return UTILS.invokeOn(varName, m_name, args);
   }
}
