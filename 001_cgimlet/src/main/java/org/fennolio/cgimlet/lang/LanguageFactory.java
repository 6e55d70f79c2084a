package org.fennolio.cgimlet.lang;

/**
 * Factory for all source classes. Implement this class to
 * provide the classes for all source generation needs.
 *
 */
public interface LanguageFactory
{

  /**
   * Returns a code writer that can be used to write the
   * generated source code to disk.
   */
  public abstract CodeWriter getCodeWriter ();


  /**
   * Returns the code generation utilities.
   */
  public abstract CGUtils getUtils ();

  /**
   * Returns a new class template which is in the specified
   * package and has the specified name.
   *
   * @param packageName fully qualified package
   * @param name short name of the class
   */
  public abstract ClassTemplate getClassTemplate (String packageName,
                                                  String name);


  /**
   * Returns a method template.
   * @param name name of the method
   */
  public abstract MethodTemplate getMethodTemplate (String name);


  /**
   * Returns a new field template.
   *
   * @param type type of this field
   * @param identifier field name
   */
  abstract FieldTemplate getFieldTemplate (Type type, String identifier);


  /**
   * Returns a new field template that represents a constant.
   *
   * @param type type of this field
   * @param identifier field name
   */
  abstract FieldTemplate getConstantFieldTemplate (Type type, String identifier);

  /**
   * Returns a default modifier.
   */
  Modifier getModifier ();


  /**
   * Returns a modifier.
   *
   * @param access access mode
   * @param isStatic make static?
   * @param isFinal make final?
   */
  Modifier getModifier (Modifier.Access access,
                        boolean isStatic,
                        boolean isFinal);


  /**
   * Returns the <code>String</code> type.
   *
   * @return String type
   */
  Type getStringType ();

  /**
   * Returns the <code>double</code> type.
   *
   * @return double type
   */
  Type getDoubleType ();

  /**
   * Returns the <code>int</code> type.
   *
   * @return int type
   */
  Type getIntType ();

  /**
   * Returns the <code>boolean</code> type.
   *
   * @return boolean type
   */
  Type getBoolType ();

  /**
   * Returns the map type.
   * @return map type.
   */
  Type getMapType ();

  /**
   * Returns the set type.
   * @return set
   */
  Type getSetType ();

  /**
   * Returns the list type.
   * @return list
   */
  Type getListType ();


  /**
   * Returns the void type.
   *
   * @return void type
   */
  Type getVoidType ();


  /**
   * Tries to map a type name to an Type.
   */
  Type getType (String fqn);


  /**
   * Returns the compiler.
   */
  public abstract CodeCompiler getCompiler();
}
