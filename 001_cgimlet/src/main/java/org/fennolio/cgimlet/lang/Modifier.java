package org.fennolio.cgimlet.lang;

/**
 * This class implements the data model for modifiers
 * such as "public", "private", "protected" and
 * "static".
 *
 */
public interface Modifier
{
  /** Sets the amount of security access allowed to this field. */
  void setAccess (Access value);
  
  /** Returns the amount of security access allowed to this field. */
  Access getAccess ();
  
  /** Field is static. */
  void setStatic (boolean b); 

  /** Field is static. */
  boolean isStatic ();
  
  /** Field is unmodifiable. */
  void setFinal (boolean b);
  
  /** Field is unmodifiable. */
  boolean getFinal ();

  /**
   * Access mode describes the amount of security access
   * allowed to a member.
   */
  public static class Access
  {
    /**
     * These three constants are the only Access instances, since the constructor is private, so
     * access modes can be compared with ==.
     */
    public static final Access PRIVATE
      = new Access ();
  
    public static final Access PROTECTED
      = new Access ();
  
    public static final Access PUBLIC
      = new Access ();

    private Access ()
    {
    }
    
  }

  /**
   * Returns the source code of the modifier.
   */
  String getCode ();
  
}
