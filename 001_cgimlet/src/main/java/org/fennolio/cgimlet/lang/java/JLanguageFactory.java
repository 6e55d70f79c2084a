/*
 * Supplies the Java versions of the code-generation building blocks from one shared instance:
 * modifiers, class, method and field templates, common types, a code writer, utilities and a
 * compiler. The template, modifier, writer and compiler getters build a new object on every call,
 * while the fixed type getters return shared constants. The nested modifier class turns access,
 * static and final flags into the keyword text that templates put in front of declarations.
 */
package org.fennolio.cgimlet.lang.java;

import org.fennolio.cgimlet.lang.AbstractModifier;
import org.fennolio.cgimlet.lang.CGUtils;
import org.fennolio.cgimlet.lang.ClassTemplate;
import org.fennolio.cgimlet.lang.CodeCompiler;
import org.fennolio.cgimlet.lang.CodeWriter;
import org.fennolio.cgimlet.lang.FieldTemplate;
import org.fennolio.cgimlet.lang.LanguageFactory;
import org.fennolio.cgimlet.lang.MethodTemplate;
import org.fennolio.cgimlet.lang.Modifier;
import org.fennolio.cgimlet.lang.Type;

/**
 * Language factory for Java.
 */
public final class JLanguageFactory implements LanguageFactory {

   // modifier implementation for Java
   public static class JModifier extends AbstractModifier {
      public JModifier() {
      }

      public JModifier(Modifier.Access access, boolean isStatic, boolean isFinal) {
         super(access, isStatic, isFinal);
      }

      /**
       * Keywords come out in Java order, access then static then final; e.g. PRIVATE with static
       * and final gives "private static final", and PROTECTED with neither gives "protected".
       */
      public final String getCode() {
         StringBuffer sb = new StringBuffer();

         if (this.m_access == Modifier.Access.PRIVATE) {
            sb.append("private");
         } else if (this.m_access == Modifier.Access.PROTECTED) {
            sb.append("protected");
         } else {
            // Any access value other than PRIVATE or PROTECTED, null included, prints as public.
            sb.append("public");
         }

         if (this.m_static) {
            sb.append(" static");
         }

         if (this.m_final) {
            sb.append(" final");
         }

         return sb.toString();
      }

      /**
       * Returning the code lets a modifier be concatenated straight into generated source.
       */
      public final String toString() {
         return getCode();
      }
   }

   /**
    * Created when the class loads; with the private constructor this is the only instance.
    */
   private final static JLanguageFactory s_instance = new JLanguageFactory();

   public static LanguageFactory getInstance() {
      return s_instance;
   }

   private JLanguageFactory() {
   }

   /**
    * The fixed type getters hand out these constants, so every caller gets the same Type object.
    */
   private final static Type MAP_TYPE = new Type("java.util.Map");
   private final static Type SET_TYPE = new Type("java.util.Set");
   private final static Type LIST_TYPE = new Type("java.util.List");
   private final static Type STRING_TYPE = new Type("java.lang.String");
   private final static Type INT_TYPE = new Type("int");
   private final static Type BOOL_TYPE = new Type("boolean");
   private final static Type DOUBLE_TYPE = new Type("double");
   private final static Type VOID_TYPE = new Type("void");

   public final CodeWriter getCodeWriter() {
      return new JavaClassWriter();
   }

   public final CGUtils getUtils() {
      return JUtils.getInstance();
   }

   public Modifier getModifier() {
      return new JModifier();
   }

   public Modifier getModifier(Modifier.Access access, boolean isStatic, boolean isFinal) {
      return new JModifier(access, isStatic, isFinal);
   }

   public final ClassTemplate getClassTemplate(String pkg, String name) {
      return new JClassTemplate(pkg, name);
   }

   public final MethodTemplate getMethodTemplate(String name) {
      return new JMethodTemplate(name);
   }

   public final FieldTemplate getFieldTemplate(Type type, String name) {
      return new JFieldTemplate(type, name);
   }

   /**
    * The field is public static final, its name passes through toFinalIdentifier, and no initial
    * value is set, so its declaration has no initializer until setInitValue is called.
    */
   public FieldTemplate getConstantFieldTemplate(Type type, String name) {
      Modifier modifier = getModifier(Modifier.Access.PUBLIC, true, true);
      String id = JUtils.getInstance().toFinalIdentifier(name);

      return new JFieldTemplate(modifier, type, id, null);
   }

   public final Type getStringType() {
      return STRING_TYPE;
   }

   public final Type getIntType() {
      return INT_TYPE;
   }

   public final Type getDoubleType() {
      return DOUBLE_TYPE;
   }

   public final Type getBoolType() {
      return BOOL_TYPE;
   }

   public final Type getMapType() {
      return MAP_TYPE;
   }

   public final Type getSetType() {
      return SET_TYPE;
   }

   public final Type getListType() {
      return LIST_TYPE;
   }

   public final Type getVoidType() {
      return VOID_TYPE;
   }

   /**
    * Unlike the fixed type getters, this builds a new Type on each call.
    */
   public final Type getType(String name) {
      return new Type(name);
   }

   /**
    * Each call gets its own compiler, so target directory, classpath and logger are not shared
    * between callers.
    */
   public final CodeCompiler getCompiler() {
      return new JCompiler();
   }

}
