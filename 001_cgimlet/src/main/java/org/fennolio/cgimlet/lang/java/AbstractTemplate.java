package org.fennolio.cgimlet.lang.java;

import org.fennolio.cgimlet.lang.CGUtils;
import org.fennolio.cgimlet.lang.LanguageFactory;
import org.fennolio.cgimlet.lang.Modifier;

/**
 * Common base class of the Java templates.
 */
public abstract class AbstractTemplate {

   /**
    * Constant class-wide reference to the JLanguageFactory.
    */
   protected static final LanguageFactory DESCR = JLanguageFactory.getInstance();
   /**
    * Constant class-wide reference to the (immutable) CGUtils instance.
    */
   protected static final CGUtils UTILS = DESCR.getUtils();
   /**
    * The name of the template.
    */
   protected String m_name;
   /**
    * The modifier to use.
    */
   protected Modifier m_modifier;


   /**
    * Zero-parameter constructor, sets the modifier to private, non-static and final.
    */
   protected AbstractTemplate() {
      // Every template gets its own private, non-static, final modifier here, so subclasses can
      // change it in place without affecting other templates.
      m_modifier = new JLanguageFactory.JModifier(Modifier.Access.PRIVATE, false, true);
   }

   /**
    * Creates an AbstractTemplate with the given name.
    *
    * @param name the name of the template
    */
   protected AbstractTemplate(String name) {
      this();
      m_name = name;
   }

   /**
    * Creates an AbstractTemplate with the given name and modifier.
    *
    * @param name   the name of the template
    * @param access the modifier of the template
    */
   protected AbstractTemplate(String name, Modifier access) {
      // This constructor does not call this(), so m_modifier is exactly the given object. A null
      // access leaves the template with no modifier.
      m_name = name;
      m_modifier = access;
   }

   /**
    * Sets the modifier of this template.
    *
    * @param m the modifier.
    */
   public void setModifier(Modifier m) {
      m_modifier = m;
   }

   /**
    * Returns the modifier of this template.
    *
    * @return the modifier
    */
   public Modifier getModifier() {
      return m_modifier;
   }

   /**
    * Returns the name of the template.
    *
    * @return the name.
    */
   public String getName() {
      return m_name;
   }

}
