package org.fennolio.cgimlet.lang;

/**
 * Java field as a template. Use this template to fill
 * in data for the class generation.
 */
public interface FieldTemplate extends Template
{

  /**
   * Returns the field definition as source code.
   * @return source code
   */
  String getCode ();

  /**
   * Sets the type of the field.
   *
   * @param type field type
   */
  void setType (Type type);

  /**
   * Returns the type of the field.
   * @return field type
   */
  Type getType ();

  /** Returns the java field name. */
  String getName ();

  /**
   * Defines the modifier of this field.
   */
  void setModifier (Modifier modifier);

  /** Gets the modifier. */
  Modifier getModifier ();

  /**
   * Sets the initial value expression of this field.
   */
  void setInitValue (String value);

  /** Gets the initial value expression. */
  String getInitValue ();

}
