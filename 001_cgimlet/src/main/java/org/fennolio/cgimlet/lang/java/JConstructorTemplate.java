package org.fennolio.cgimlet.lang.java;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.fennolio.cgimlet.lang.ConstructorTemplate;
import org.fennolio.cgimlet.lang.MethodTemplate;
import org.fennolio.cgimlet.lang.Modifier;
import org.fennolio.cgimlet.lang.Type;

/**
 * Template for generating constructors.
 * <p/>
 * Helper methods created with createHelperMethod() are written
 * right after the constructor.
 */
public class JConstructorTemplate extends AbstractTemplate implements ConstructorTemplate {

   /**
    * The list of parameters.
    */
   protected List m_params = new LinkedList();
   /**
    * The body of the constructor.
    */
   protected StringBuffer m_body = new StringBuffer();
   /**
    * The helper methods of this constructor.
    */
   protected Set m_helperMethods;


   /**
    * Constructs a new constructor template with the given name.
    *
    * @param name the name of the constructor to create
    *             (should be the class name).
    */
   protected JConstructorTemplate(String name) {
      // super(name) sets the name, which getCode requires. The modifier starts as private and
      // final; its access is changed to public here, and final is dropped, which javac rejects on
      // a constructor.
      super(name);
      m_modifier.setAccess(Modifier.Access.PUBLIC);
      m_modifier.setFinal(false);
      m_helperMethods = new HashSet();
   }

   /**
    * Creates a private helper method and adds it to the set of helper methods
    * of this constructor.
    *
    * @return the created helper method.
    */
   public MethodTemplate createHelperMethod() {
      // The name is worked out before the add, so the count does not yet include this helper.
      JMethodTemplate x = new JMethodTemplate(getHelperMethodName());
      // Helpers are private because they are called only from the constructor.
      x.getModifier().setAccess(Modifier.Access.PRIVATE);
      m_helperMethods.add(x);
      return x;
   }

   /**
    * Returns the name for the next helper method.
    *
    * @return the name of the next helper method based on the number of
    *         helper methods written so far.
    */
   protected String getHelperMethodName() {
      // For class Foo, the first helper is "initFooHelper1" and the second is "initFooHelper2".
      // Numbering depends on the set size, so each helper added must stay in the set for names to
      // remain unique.
      return "init" + m_name + "Helper" + (m_helperMethods.size() + 1);
   }


   /**
    * Adds a parameter to this constructor.
    *
    * @param type the type of the new parameter.
    * @param name the name of the parameter.
    */
   public void addParameter(Type type, String name) {
      // Each parameter is stored as an array {Type, name}, in the order added. parameterToString
      // reads this exact layout.
      m_params.add(new Object[]{type, name});
   }

   /**
    * Sets the body of the constructor.
    *
    * @param s the body of the constructor.
    */
   public void setBody(String s) {
      // This replaces the whole body. Later append calls add to the new content.
      m_body = new StringBuffer(s);
   }

   /**
    * Returns the body of the constructor template.
    *
    * @return the body of the constructor in its current state.
    */
   public String getBody() {
      return m_body.toString();
   }

   /**
    * Appends the given string to the constructor's body.
    *
    * @param s the string to append.
    */
   public void append(String s) {
      // Every append ends the line with a newline.
      m_body.append(s + "\n");
   }

   /**
    * Appends the given string to the constructor's body using
    * the placeholders as placeholders for the elements in the
    * given array.
    *
    * @param s       the string to append.
    * @param replace the replacements of all placeholders.
    * @see CGUtils#sprintf(java.lang.String,java.lang.String[])
    */
   public void append(String s, String[] replace) {
      // The placeholders in s are filled in by UTILS.sprintf, and the result is appended as one
      // line.
      append(UTILS.sprintf(s, replace));
   }

   /**
    * Appends the given string to the constructor's body using
    * the placeholder as placeholder for the single replacement
    * parameter.
    *
    * @param s        the string to append.
    * @param replace1 the replacement of the one placeholder.
    * @see CGUtils#sprintf(java.lang.String,java.lang.String[])
    */
   public void append(String s, String replace1) {
      // The one-, two- and three-argument forms just wrap their arguments in an array.
      append(s, new String[]{replace1});
   }

   /**
    * Appends the given string to the constructor's body using
    * the placeholders as placeholders for the two given parameters.
    *
    * @param s        the string to append.
    * @param replace1 the replacement of the first placeholder.
    * @param replace2 the replacement of the second placeholder.
    * @see CGUtils#sprintf(java.lang.String,java.lang.String[])
    */
   public void append(String s, String replace1, String replace2) {
      append(s, new String[]{replace1, replace2});
   }

   /**
    * Appends the given string to the constructor's body using
    * the placeholders as placeholders for the three given parameters.
    *
    * @param s        the string to append.
    * @param replace1 the replacement of the first placeholder.
    * @param replace2 the replacement of the second placeholder.
    * @param replace3 the replacement of the third placeholder.
    * @see CGUtils#sprintf(java.lang.String,java.lang.String[])
    */
   public void append(String s, String replace1, String replace2, String replace3) {
      append(s, new String[]{replace1, replace2, replace3});
   }

   /**
    * Helper method returning the constructor's parameters and parameter
    * names as string (to help writing constructors).
    *
    * @return the parameters of this constructor as string.
    */
   public String parameterToString() {
      StringBuffer sb = new StringBuffer();
      sb.append("(");
      if (!m_params.isEmpty()) {
         Iterator it = m_params.iterator();
         while (it.hasNext()) {
            Object[] p = (Object[]) it.next();
            // p[0] is the Type, printed through its toString. Two parameters a and b give "(T1 a,
            // T2 b)", and no parameters give "()".
            sb.append(p[0] + " " + p[1]);
            if (it.hasNext()) {
               sb.append(", ");
            }
         }
      }
      sb.append(")");
      return sb.toString();
   }

   /**
    * Returns the source code of the constructor and its helper methods.
    *
    * @return the source code of the generated constructor.
    */
   public String getCode() {
      // A null name would produce invalid source, so generation stops with an exception.
      if (m_name == null) {
         throw new IllegalStateException("Property 'name' was not set for this constructor. This is a bug of the code generation library.");
      }


      StringBuffer sb = new StringBuffer();
      sb.append(m_modifier.getCode() + " ");
      sb.append(m_name);
      sb.append(parameterToString());
      sb.append(" {\n");
      // The body is written exactly as given; indentation and statements are the caller's
      // responsibility.
      sb.append(m_body);
      sb.append("\n}\n\n");

      // helper methods need to be appended to the constructor
      Iterator it = m_helperMethods.iterator();
      // Helper methods are written right after the constructor body. Since they come from a hash
      // set, their order is not fixed.
      while (it.hasNext()) {
         MethodTemplate tmpl = (MethodTemplate) it.next();
         sb.append(tmpl.getCode());
      }

      return sb.toString();
   }

}
