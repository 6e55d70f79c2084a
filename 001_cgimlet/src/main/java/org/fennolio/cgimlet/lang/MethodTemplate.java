package org.fennolio.cgimlet.lang;

/**
 * Java method as a template. Use this template to fill
 * in data for the class generation. Methods are added with
 * {@link org.fennolio.cgimlet.lang.ClassTemplate#addMethod}.
 *
 */
public interface MethodTemplate extends ConstructorTemplate
{

  /**
   * Returns the source code of this method.
   * @return source code
   */
  String getCode ();


  /**
   * Returns the name of the method.
   * @return method name
   */
  String getName ();


  /**
   * Returns the return type.
   * @return the return type
   */
  Type getReturnType ();

  /**
   * Sets the return type.
   *
   * @param type return type.
   */
  void setReturnType (Type type);


  /**
   * Defines the modifier of this method.
   */
  void setModifier (Modifier modifier);

  /**
   * Gets the modifier.
   */
  Modifier getModifier ();


  /**
   * Returns an expression that invokes this method
   * with one parameter.
   *
   * @param arg expression
   * @return method call
   */
  String invokeExpr (String arg);

  /**
   * Returns an expression that invokes this method
   * with two parameters.
   *
   * @param arg1 expression
   * @param arg2 expression
   * @return method call
   */
  String invokeExpr (String arg1, String arg2);


  /**
   * Returns an expression that invokes this method
   * without any parameters.
   *
   * @return method call
   */
  String invokeExpr ();


  /**
   * Returns an expression that invokes this method.
   *
   * @param args arguments for this method
   * @return method call
   */
  String invokeExpr (String[] args);


  /**
   * Returns a statement that invokes this method
   * with one parameter.
   *
   * @param arg expression
   * @return method call
   */
  String invoke (String arg);

  /**
   * Returns a statement that invokes this method
   * with two parameters.
   *
   * @param arg1 expression
   * @param arg2 expression
   * @return method call
   */
  String invoke (String arg1, String arg2);


  /**
   * Returns a statement that invokes this method
   * without any parameters.
   *
   * @return method call
   */
  String invoke ();


  /**
   * Returns a statement that invokes this method.
   *
   * @param args arguments for this method
   * @return method call
   */
  String invoke (String[] args);


  /**
   * Returns an expression that invokes this method on an
   * object with one parameter.
   *
   * @param varName name of the object
   * @param arg expression
   * @return method call
   */
  String invokeOnExpr (String varName, String arg);


  /**
   * Returns an expression that invokes this method on an
   * object with two parameters.
   *
   * @param varName name of the object
   * @param arg1 expression
   * @param arg2 expression
   * @return method call
   */
  String invokeOnExpr (String varName, String arg1, String arg2);


  /**
   * Returns an expression that invokes this method on an
   * object without any parameters.
   *
   * @param varName name of the object
   * @return method call
   */
  String invokeOnExpr (String varName);


  /**
   * Returns an expression that invokes this method on an object.
   *
   * @param varName name of the object
   * @param args arguments for this method
   * @return method call
   */
  String invokeOnExpr (String varName, String[] args);


  /**
   * Returns a statement that invokes this method on an
   * object with one parameter.
   *
   * @param varName name of the object
   * @param arg expression
   * @return method call
   */
  String invokeOn (String varName, String arg);


  /**
   * Returns a statement that invokes this method on an
   * object with two parameters.
   *
   * @param varName name of the object
   * @param arg1 expression
   * @param arg2 expression
   * @return method call
   */
  String invokeOn (String varName, String arg1, String arg2);


  /**
   * Returns a statement that invokes this method on an
   * object without any parameters.
   *
   * @param varName name of the object
   * @return method call
   */
  String invokeOn (String varName);


  /**
   * Returns a statement that invokes this method on an object.
   *
   * @param varName name of the object
   * @param args arguments for this method
   * @return method call
   */
  String invokeOn (String varName, String[] args);

}
