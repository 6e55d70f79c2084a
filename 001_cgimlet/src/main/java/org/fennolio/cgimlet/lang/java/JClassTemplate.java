package org.fennolio.cgimlet.lang.java;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.fennolio.cgimlet.lang.ClassTemplate;
import org.fennolio.cgimlet.lang.ConstructorTemplate;
import org.fennolio.cgimlet.lang.FieldTemplate;
import org.fennolio.cgimlet.lang.MethodTemplate;
import org.fennolio.cgimlet.lang.Modifier;
import org.fennolio.cgimlet.lang.Template;

/**
 * Implementation of the ClassTemplate interface. Use the JLanguageFactory
 * to create new instances.
 */
public class JClassTemplate extends AbstractTemplate implements ClassTemplate {

   /**
    * The name of the parent class,
    * or null if the class does not explicitely extend a class.
    */
   protected String m_parent;
   /**
    * The name of the class's package, fully qualified.
    */
   protected String m_pkg;
   /**
    * The set of implemented interfaces, each entry is a String whose
    * value is the interface's name.
    */
   protected Set m_ifaces;
   /**
    * The set of imported classes, each entry is a String whose value
    * is java package-compliant way to reference a class.
    */
   protected Set m_imports;
   /**
    * The set of fields.
    */
   protected Set m_fields;
   /**
    * The set of methods associated with this class.
    */
   protected Set m_methods;
   /**
    * The set of constructors.
    */
   protected Set m_constructors;
   /**
    * The set of member classes, in case this class is
    * a declaring class.
    */
   protected Set m_memberClasses;


   /**
    * Creates a new JClassTemplate for the given package and name.
    *
    * @param pkg  the fully qualified name of the package
    * @param name the (simple) name of the class
    */
   public JClassTemplate(String pkg, String name) {
      // super(name) creates a private final modifier, and only its access is changed below. The
      // class is therefore declared "public final class Foo" unless setModifier replaces the
      // modifier.
      super(name);
      m_pkg = pkg;
      // These hash sets drop duplicates by equals but keep no order. Imports, interfaces and
      // members can come out in any order between runs.
      m_ifaces = new HashSet();
      m_imports = new HashSet();
      m_fields = new HashSet();
      m_methods = new HashSet();
      m_constructors = new HashSet();
      m_memberClasses = new HashSet();
      m_modifier.setAccess(Modifier.Access.PUBLIC);
   }

   /**
    * Returns the fully qualified name of the represented class.
    *
    * @return the package and the name of the class separated by a dot,
    *         or only the name if there is no package.
    */
   public String getFullyQualifiedName() {
      // A null package and an empty package both mean the default package. For example, pkg "a.b"
      // with name "Foo" gives "a.b.Foo", and pkg "" gives "Foo".
      if (m_pkg == null || "".equals(m_pkg)) {
         return m_name;
      } else {
         return m_pkg + "." + m_name;
      }
   }

   /**
    * Sets the fully qualified name of the parent class of the generated class.
    *
    * @param fqParent the fully qualified name of the parent class that the generated
    *                 class should have.
    */
   public void setParent(String fqParent) {
      this.m_parent = fqParent;
   }

   /**
    * Returns the package of this class.
    *
    * @return the fully qualified name of the package.
    */
   public String getPackage() {
      return m_pkg;
   }

   /**
    * Adds the given interface to the set.
    * An interface that has been added already is not added twice.
    *
    * @param i the name of the interface that the class to generate implements.
    */
   public void addInterface(String i) {
      m_ifaces.add(i);
   }

   /**
    * Adds the given import statement to this class.
    *
    * @param i the name of the class or package to import.
    */
   public void addImport(String i) {
      m_imports.add(i);
   }

   /**
    * Adds a field to the class.
    *
    * @param f the field template of the field to add.
    */
   public void addField(FieldTemplate f) {
      m_fields.add(f);
   }

   /**
    * Adds a method to the class.
    *
    * @param mth the method template of the method to add.
    */
   public void addMethod(MethodTemplate mth) {
      m_methods.add(mth);
   }

   /**
    * Adds a constructor to the class.
    *
    * @return the constructor template to the class.
    */
   public ConstructorTemplate addConstructor() {
      // The constructor takes the class name, so for class Foo it generates "public Foo(...)". The
      // template is returned so the caller can fill in its parameters and body.
      ConstructorTemplate mth = new JConstructorTemplate(m_name);
      m_constructors.add(mth);
      return mth;
   }

   /**
    * Adds the given class as a member class.
    *
    * @param name the name of the inner class.
    * @param mod  the modifier information of the class.
    * @return the newly created class's template.
    */
   public MemberClassTemplate addMemberClass(String name, Modifier mod) {
      // This class is passed in as the declaring class of the new member.
      MemberClassTemplate mct = new MemberClassTemplate(this, name, mod);
      m_memberClasses.add(mct);
      return mct;
   }

   private String getHeaderComment() {
      // The header holds the current date and time in the default locale, so two runs over the
      // same input never produce identical output.
      return "/* Automatically generated on " + DateFormat.getDateTimeInstance().format(new Date()) + " */\n";
   }

   /**
    * Returns the source code of the class.
    *
    * @return the source code of the generated class.
    */
   public String getCode() {
      StringBuffer sb = new StringBuffer();

      sb.append(getHeaderComment());

      // The package line is only written for a non-empty package.
      if (m_pkg != null && !"".equals(m_pkg)) {
         sb.append("package " + m_pkg + ";\n\n");
      }

      if (!m_imports.isEmpty()) {
         Iterator it = m_imports.iterator();
         while (it.hasNext()) {
            sb.append("import " + it.next().toString() + ";\n");
         }
      }

      // The declaration has no trailing space, because the extends and implements parts each begin
      // with a space.
      internGetClassDeclaration(sb);

      if (m_parent != null && !"".equals(m_parent)) {
         sb.append(" extends ");
         sb.append(m_parent);
      }

      // For interfaces {A, B} this appends " implements A, B " (order not fixed). The last entry
      // gets a space where the others get a comma.
      if (!m_ifaces.isEmpty()) {
         sb.append(" implements ");
         Iterator it = m_ifaces.iterator();
         while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
               sb.append(", ");
            } else {
               sb.append(" ");
            }
         }
      }
      sb.append(" {\n");

      // member classes are declared first
      {
         Iterator it = m_memberClasses.iterator();
         while (it.hasNext()) {
            sb.append(((Template) it.next()).getCode());
         }
      }

      {
         Iterator it = m_fields.iterator();
         while (it.hasNext()) {
            sb.append(((Template) it.next()).getCode());
         }
      }

      {
         Iterator x = m_constructors.iterator();
         while (x.hasNext()) {
            Template method = (Template) x.next();
            sb.append(method.getCode());
         }
      }

      {
         Iterator x = m_methods.iterator();
         while (x.hasNext()) {
            Template method = (Template) x.next();
            sb.append(method.getCode());
         }
      }

      sb.append("\n}");
      return sb.toString();
   }

   /**
    * Internal helper for printing the class declaration without any
    * parents or implemented interfaces.
    *
    * @param sb the string buffer to write to.
    */
   protected void internGetClassDeclaration(StringBuffer sb) {
      // For example, this writes "public final class Foo" with the default class modifier.
      sb.append(m_modifier.getCode() + " ");
      sb.append("class ");
      sb.append(m_name);
   }

}
