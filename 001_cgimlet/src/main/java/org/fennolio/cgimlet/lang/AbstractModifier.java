package org.fennolio.cgimlet.lang;

/**
 * Helper class that holds the modifier information.
 */
public abstract class AbstractModifier implements Modifier
{

  /** Access mode. */
  protected Access m_access;

  /** Static? */
  protected boolean m_static;

  /** Final? */
  protected boolean m_final;

  /**
   * Creates a new AbstractModifier with private
   * access that is not static but final.
   */
  public AbstractModifier ()
  {
    // The default is the most restricted combination: private, not static, and final.
    m_access = Access.PRIVATE;
    m_static = false;
    m_final  = true;
  }

  /**
   * Creates a new AbstractModifier with the given
   * access and static/final flags.
   */
  public AbstractModifier (Access access,
                           boolean isStatic,
                           boolean isFinal)
  {
    // The access value is stored without a null check.
    m_access = access;
    m_static = isStatic;
    m_final  = isFinal;
  }


  public void setAccess (Access access)
  {
    m_access = access;
  }

  public Access getAccess ()
  {
    return m_access;
  }

  public void setStatic (boolean b)
  {
    m_static = b;
  }

  public boolean isStatic ()
  {
    return m_static;
  }

  public void setFinal (boolean b)
  {
    m_final = b;
  }

  /**
   * Named getFinal rather than isFinal because that is the Modifier method it implements.
   */
  public boolean getFinal ()
  {
    return m_final;
  }


  /**
   * Returns the source code of the modifier.
   *
   * @return the modifier code
   */
  public abstract String getCode ();
}
