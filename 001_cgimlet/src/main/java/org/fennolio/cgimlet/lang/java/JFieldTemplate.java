package org.fennolio.cgimlet.lang.java;

import org.fennolio.cgimlet.lang.FieldTemplate;
import org.fennolio.cgimlet.lang.Modifier;
import org.fennolio.cgimlet.lang.Type;

/**
 * Template for fields.
 */
public class JFieldTemplate extends AbstractTemplate implements FieldTemplate {

   /**
    * The type of the field.
    */
   protected Type m_type;
   /**
    * Contains the expression for the initial value of the field.
    * Setting this property to null results in a generated declaration
    * without assigning an initial value.
   */
   protected String m_initValue;
   /**
    * Flag whether the field is static.
    */
   protected boolean m_isStatic;
   /**
    * Flag whether the field is final.
    */
   protected boolean m_isFinal;

   /**
    * Creates a new non-final field template with the given type and name.
    *
    * @param type      the type of the field.
    * @param name      the name of the field.
    */
   public JFieldTemplate(Type type, String name) {
      // The implicit super() call sets a private, non-static, final modifier. Clearing final makes
      // a plain field "private T name" by default.
      this.m_type = type;
      this.m_name = name;
      m_modifier.setFinal(false);
   }

   /**
    * Creates a new field template with the given type, name and
    * initial value.
    *
    * @param type      the type of the field.
    * @param name      the name of the field.
    * @param initValue the source code of the initial value for the field (must result in
    *                  an expression with the same type as the field's type), or null
    *                  if no initial value should be assigned.
    */
   public JFieldTemplate(Type type, String name, String initValue) {
      this(type, name);
      this.m_initValue = initValue;
   }

   /**
    * Creates a new field template with the given modifier, type,
    * name and initial value.
    *
    * @param modifier  the modifier (access, static/not static, final/not final).
    * @param type      the type of the field.
    * @param name      the name of the field.
    * @param initValue the source code of the initial value for the field (must result in
    *                  an expression with the same type as the field's type), or null
    *                  if no initial value should be assigned.
    */
   public JFieldTemplate(Modifier modifier, Type type, String name, String initValue) {
      this(type, name, initValue);
      // The given modifier replaces the default one completely, so its static and final flags
      // apply exactly as passed.
      this.setModifier(modifier);
   }

   /**
    * Returns the init value of this field, if any.
    *
    * @return the init value or null, if the field was not initialized.
    */
   public String getInitValue() {
      return m_initValue;
   }

   /**
    * Sets the init value of this field. It typically contains
    * a method call or a constant expression.
    *
    * @param init the expression that will be given an the right side
    *             of the field assignment.
    */
   public void setInitValue(String init) {
      m_initValue = init;
   }

   /**
    * Sets the type of this field.
    *
    * @param t the type of the field.
    */
   public void setType(Type t) {
      m_type = t;
   }

   /**
    * Returns the type of this field.
    *
    * @return the type of this field.
    */
   public Type getType() {
      return m_type;
   }

   /**
    * Returns the source code of the field.
    *
    * @return the source code of the field.
    */
   public String getCode() {
      StringBuffer sb = new StringBuffer();
      sb.append(m_modifier.getCode() + " ");
      // The type is written through its toString.
      sb.append(m_type + " ");
      // The trailing space lets the initializer follow directly, e.g. "private int count = 0;".
      // Without an initializer the result is "private int count ;".
      sb.append(m_name + " ");

      // only print initial value if it was provided
      if (m_initValue != null) {
         // m_initValue is inserted as raw source with no checks.
         sb.append("= " + m_initValue);
      }

      sb.append(";\n");
      return sb.toString();
   }

}
