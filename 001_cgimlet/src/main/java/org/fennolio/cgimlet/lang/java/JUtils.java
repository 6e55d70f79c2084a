package org.fennolio.cgimlet.lang.java;

import org.fennolio.cgimlet.lang.AbstractUtils;
import org.fennolio.cgimlet.lang.FieldTemplate;
import org.fennolio.cgimlet.lang.MethodTemplate;
import org.fennolio.cgimlet.lang.Type;

/**
 * The code generation utilities in their Java forms.
 */
public final class JUtils extends AbstractUtils {

   private final static JUtils s_instance = new JUtils();

   public static JUtils getInstance() {
      return s_instance;
   }

   private JUtils() {
   }

   public String callReturn(String expr) {
      return "return " + expr + ";";
   }

   /**
    * Gives <code>name (a, b)</code>.
    */
   public String invokeExpr(String methodName, String[] params) {
      StringBuffer sb = new StringBuffer().append(methodName).append(" (");
      for (int i = 0; i < params.length; i++) {
         sb.append(params[i]);
         if (i < params.length - 1) {
            sb.append(", ");
         }
      }
      return sb.append(")").toString();
   }

   public String invoke(String methodName, String[] params) {
      return invokeExpr(methodName, params) + ";";
   }

   public String invokeOnExpr(String varName, String methodName, String[] params) {
      return varName + "." + invokeExpr(methodName, params);
   }

   public String invokeOn(String varName, String methodName, String[] params) {
      return invokeOnExpr(varName, methodName, params) + ";";
   }

   public String mapPut(String mapName, String key, String value) {
      return invokeOn(mapName, "put", key, value);
   }

   public String callSet(String targetObject, String name, String value) {
      return targetObject + "." + name + " = " + value + ";";
   }

   public String newInstance(Type type, String name, Type constructorType) {
      return type + " " + name + " = new " + constructorType + "();";
   }

   /**
    * Replaces every character that cannot stand in an identifier with an
    * underscore, and puts one in front where the first cannot start it.
    * When breaking names, spaces and underscores are dropped and the next
    * letter, as the first, is upper-cased: <code>my_class</code> gives
    * <code>MyClass</code>.
    */
   public String toIdentifier(String basename, boolean breakNames) {
      StringBuffer sb = new StringBuffer();
      boolean upper = breakNames;
      for (int i = 0; i < basename.length(); i++) {
         char c = basename.charAt(i);
         if (breakNames && (c == ' ' || c == '_')) {
            upper = true;
            continue;
         }
         if (!Character.isJavaIdentifierPart(c)) {
            c = '_';
         }
         sb.append(upper ? Character.toUpperCase(c) : c);
         upper = false;
      }
      if (sb.length() == 0 || !Character.isJavaIdentifierStart(sb.charAt(0))) {
         sb.insert(0, '_');
      }
      return sb.toString();
   }

   /**
    * Gives the public method <code>getName()</code> that returns the field.
    */
   public MethodTemplate getter(String name, FieldTemplate field) {
      MethodTemplate m = new JMethodTemplate(caseConcat("get", name));
      m.setReturnType(field.getType());
      m.append(callReturn(field.getName()));
      return m;
   }

   /**
    * Gives the public method <code>setName(T name)</code> that assigns the
    * field.
    */
   public MethodTemplate setter(String name, FieldTemplate field) {
      MethodTemplate m = new JMethodTemplate(caseConcat("set", name));
      m.addParameter(field.getType(), name);
      m.append(callSet("this", field.getName(), name));
      return m;
   }
}
