package org.fennolio.cgimlet.lang;

/**
 * Java constructor as a template. Use this template to fill
 * in data for the class generation. Instances are obtained from
 * {@link org.fennolio.cgimlet.lang.ClassTemplate#addConstructor}.
 */
public interface ConstructorTemplate extends Template
{

  /**
   * Creates a helper method.
   */
  MethodTemplate createHelperMethod ();

  /**
   * Adds a parameter.
   *
   * @param declaredType parameter type
   * @param paramName parameter name
   */
  void addParameter (Type declaredType,
                     String paramName);

  /**
   * Returns the parameter list as source code.
   */
  String parameterToString ();

  /**
   * Sets the body.
   *
   * @param body the body
   */
  void setBody (String body);

  /**
   * Gets the body source code.
   * @return the body
   */
  String getBody ();


  /**
   * Appends code to the body.
   */
  void append (String format);

  /**
   * Appends formatted code to the body.
   */
  void append (String format, String[] args);

  /**
   * Appends formatted code to the body.
   */
  void append (String format, String arg);

  /**
   * Appends formatted code to the body.
   */
  void append (String format, String arg1, String arg2);

  /**
   * Appends formatted code to the body.
   */
  void append (String format, String arg1, String arg2, String arg3);

}
