package org.fennolio.cgimlet.lang.java;

import org.fennolio.cgimlet.lang.Modifier;

/**
 * Template of a member class. Its code is written inside the body of the
 * declaring class, so it has no package line, and its imports go to the
 * declaring class.
 */
public class MemberClassTemplate extends JClassTemplate {

   /**
    * The class that declares this one.
    */
   protected JClassTemplate m_declaring;

   /**
    * Creates a member class of <b>declaring</b>.
    *
    * @param declaring the declaring class.
    * @param name      the simple name of the member class.
    * @param mod       the modifier of the member class.
    */
   public MemberClassTemplate(JClassTemplate declaring, String name, Modifier mod) {
      super(null, name);
      m_declaring = declaring;
      m_modifier = mod;
   }

   public String getFullyQualifiedName() {
      return m_declaring.getFullyQualifiedName() + "." + m_name;
   }

   public String getPackage() {
      return m_declaring.getPackage();
   }

   public void addImport(String i) {
      m_declaring.addImport(i);
   }
}
