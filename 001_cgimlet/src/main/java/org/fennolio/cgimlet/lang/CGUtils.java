package org.fennolio.cgimlet.lang;

/**
 * Utilities for code generation.
 */
public interface CGUtils
{

  /**
   * Converts a string to a boolean.
   * @param s input string
   * @param def default value
   * @return value
   */
  boolean stringToBoolean (String s,
                           boolean def);

  /**
   * Returns a statement to create a new instance of the
   * specified java class.<br>
   *
   * Example:<br>
   * <code>
   *  Foo  new Foo();
   * </code>
   *
   * @param type type
   * @param name variable, attirbute or field name
   * @return code
   */
  public String newInstance (Type type, String name);

  /**
   * Returns a statement to create a new instance of the
   * specified java class.<br>
   *
   * Example:<br>
   * <code>$1 $2 = new $3();</code>
   *
   * @param type type
   * @param varName variable, attirbute or field name
   * @param constructorType real type
   * @return code
   */
  String newInstance (Type type, String varName, Type constructorType);

  /**
   * Assignment statement<br>.
   *
   * Example:<br>
   * <code>$1.$2 = $3;</code>
   *
   * @param targetObject name of the target object
   * @param name name of the target field
   * @param value objet to assign
   * @return code
   */
  String callSet (String targetObject,
                  String name,
                  String value);


  /**
   * Changes an string to an (almost always meaningful) Java identifier
   * by replacing parts of the string with underscores and and/or
   * changing capitalisation.
   *
   * @param name initial base name
   * @return remapped identifier
   */
  String toIdentifier (String name);


  /**
   * Changes an string to an (almost always meaningful) Java identifier
   * by replacing parts of the string with underscores and and/or
   * changing capitalisation.
   *
   * @param name initial base name
   * @param flag if set to <code>true</code>, word boundaries (space
   *                            or underscore) are removed and the following
   *                            letter is capitalized, e.g.
   *                            <code>my_class</code> becomes
   *                            <code>MyClass</code>
   * @return remapped identifier
   */
  String toIdentifier (String name,
                       boolean flag);

  /**
   * Converts a string to a Java identifier that is a constant.
   * The string is first converted to an identifier, and then
   * every uppercase character is escaped with an underscore.<br>
   *
   * For example: <br>
   *
   *         <ul>
   *          <li> <code>myFunction</code> becomes
   *                    <code>MY_FUNCTION</code> </li>
   *          <li> <code>xdotContent</code> becomes
   *                    <code>XDOT_CONTENT</code></li>
   *         </ul>
   *
   * @param name name
   * @return identifier
   */
  String toFinalIdentifier (String name);


  /**
   * Converts a non-final identifier to a final identifier.<br>
   *
   * Example:
   *
   *           <ul>
   *          <li> <code> myFunction</code> becomes
   *                    <code>MY_FUNCTION</code> </li>
   *          <li> <code>xdotContent</code> becomes
   *                    <code>XDOT_CONTENT</code> (underscores are
   *                    inserted)</li>
   *           </ul>
   *
   * @param uncheckedIdentifier the identifier to convert and to remap
   * @return the remapped identifier
   */
  String nonfinalToFinalIdentifier (String uncheckedIdentifier);


  /**
   * Constructs a java class name from a class name template and a
   * basename. The template is used as a pattern and contains the
   * <code>placeholder</code> character that is to be substituted with
   * the basename.
   *
   * Example: Template is "myPrefix%PostFix", placeholder is "%",
   * basename is "Foo". The substituted name
   * <code>myPrefixFooPostFix</code> is converted to an identifier.
   *
   * @param template the class name template
   * @param baseName the basename used in the substitution
   * @param placeholder the place holder to use for substitution
   * @return the resulting class name
   * @throws InternalCodeGenerationException if the basename is null.
   * @throws CodeGenerationException if the template does not contain the
   *                          required placeholder.
   */
  String makeClassName (String template,
                        String baseName,
                        char   placeholder);


  /**
   * Constructs a map.put statement that expects
   * two expressions as input.<br>
   *
   * Example: Parameters are "map", "a", "b"<br>
   * Output: map.put (a, b);
   *
   * @param mapName the name of the map
   * @param key expression
   * @param value expression
   * @return expression
   */
  String mapPut (String mapName,
                 String key,
                 String value);

  /**
   * Constructs a put statement for the map named
   * <code>map</code>.
   *
   * @param key expression
   * @param value expression
   * @return expression
   */
  String mapPut (String key, String value);


  /**
   * Constructs a map.put statement that expects
   * two expressions as input. The key is quoted.<br>
   *
   * Example: Parameters are "A", "B"<br>
   * Output: map.put ("A", B);
   *
   * @param mapName the name of the map
   * @param key string
   * @param value expression
   * @return expression
   */
  String mapStrPut (String mapName,
                    String key,
                    String value);

  /**
   * Constructs a map.put statement that expects
   * two expressions as input. The key is quoted.<br>
   *
   * Example: Parameters are "A", "B"<br>
   * Output: map.put ("A", B);
   *
   * @param key string
   * @param value expression
   * @return expression
   */
  String mapStrPut (String key, String value);


  /**
   * Replaces a string <code>s</code> with a quoted and escaped version.
   *
   * @param s the string to process
   * @return the same string with quotes around it and escaped
   *         control chars and quotes.
   */
  String quote (String s);


  /**
   * Invokes a method and returns the result.<br>
   * The output expression looks like this: <br>
   * <code>($1 #param</code>
   *
   * @param methodName method name
   * @param param1 parameter #1
   * @return expression
   */
  String invokeExpr (String methodName, String param1);

  /**
   * Invokes a method and returns the result.<br>
   * The output expression looks like this: <br>
   * <code>($1 #param 1, $2</code>
   *
   * @param methodName method name
   * @param param1 parameter #1
   * @param param2 parameter #2
   * @return expression
   */
  String invokeExpr (String methodName, String param1, String param2);

  /**
   * Invokes a method and returns the result.<br>
   * The output expression looks like this: <br>
   * <code>($1 #param</code>
   *
   * @param methodName method name
   * @return expression
   */
  String invokeExpr (String methodName);

  /**
   * Constructs a methodInvoke statement and invokes it as an
   * expression. The result can be used as an inline expression.<br>
   * The output expression looks like this: <br>
   * <code>($1 #param 1, $2</code>
   *
   * @param methodName method name
   * @param params parameters
   * @return expression
   */
  String invokeExpr (String methodName, String[] params);


  /**
   * Invokes a method without returning the result.
   * The output expression looks like this: <br>
   * <code>$1 #param 1;</code>
   *
   * @param methodName method name
   * @param param1 parameter #1
   * @return statement
   */
  String invoke (String methodName, String param1);

  /**
   * Invokes a method without returning the result.
   * The output expression looks like this: <br>
   * <code>$1 #param 1, $2</code>
   *
   * @param methodName method name1
   * @param param1 parameter #1
   * @param param2 parameter #2
   * @return statement
   */
  String invoke (String methodName, String param1, String param2);

  /**
   * Invokes a method without returning the result.
   * The output expression looks like this: <br>
   * <code>$1 #param 1;</code>
   *
   * @param methodName method name
   * @return statement
   */
  String invoke (String methodName);

  /**
   * Constructs a methodInvoke statement without returning
   * any result value.<br>
   * The output expression looks like this: <br>
   * <code>$1 #param 1;</code>
   *
   * @param methodName method name
   * @param params parameters
   * @return statement
   */
  String invoke (String methodName, String[] params);



  /**
   * Invokes a method on an object and returns the result. <br>
   * The output expression looks like this: <br>
   * <code>($1.$2 ()</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @return expression
   */
  String invokeOnExpr (String varName,
                       String methodName);

  /**
   * Invokes a method on an object
   * and returns the result. <br>
   * The output expression looks like this: <br>
   * <code>($1.$2 (#param 1)</code>.
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param param first parameter
   * @return expression
   */
  String invokeOnExpr (String varName,
                       String methodName,
                       String param);

  /**
   * Invokes a method on an object
   * and returns the result. <br>
   * The output expression looks like this: <br>
   * <code>($1.$2 (#param 1, ...)</code>.
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param params parameters
   * @return expression
   */
  String invokeOnExpr (String varName,
                       String methodName,
                       String[] params);

  /**
   * Invokes a method on an object
   * and returns the result. <br>
   * The output expression looks like this: <br>
   * <code>($1.$2 (#param 1, #param 2)</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param param1 parameter 1
   * @param param2 parameter 2
   * @return expression
   */
  String invokeOnExpr (String varName,
                       String methodName,
                       String param1,
                       String param2);


  /**
   * Invokes a method on an object. <br>
   * The output expression looks like this: <br>
   * <code>$1.$2 (#param 1);</code> for one parameter and
   * <code>$1.$2 (#param 1, #param 2)</code> for more parameters.
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param params method parameters
   * @return expression
   */
  String invokeOn (String varName,
                   String methodName,
                   String[] params);

  /**
   * Invokes a method on an object. <br>
   * The output expression looks like this: <br>
   * <code>$1.$2 (#param 1);</code>.
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param param1 first parameter
   * @return expression
   */
  String invokeOn (String varName,
                   String methodName,
                   String param1);

  /**
   * Invokes a method on an object. <br>
   * The output expression looks like this: <br>
   * <code>$1.$2 (#param 1, #param 2);</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param param1 first parameter
   * @param param2 second parameter
   * @return expression
   */
  String invokeOn (String varName,
                   String methodName,
                   String param1,
                   String param2);

  /**
   * Invokes a method on an object without parameters. <br>
   * The output expression looks like this: <br>
   * <code>$1.$2 ();</code>.
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @return expression
   */
  String invokeOn (String varName,
                   String methodName);




  /**
   * java.util.Formatter-like implementation of sprintf for
   * code generators.
   * Supports two conversion characters and an escape:<br>
   * <ul>
   *  <li>"%s" : string is inserted without modifications</li>
   *  <li>"%q" : string is treated as a constant string and quoted and escaped 
   *             accordingly</li>
   *  <li>"%%" : literal %</li>
   * </ul><br>
   *
   * Example:<br>
   *
   * <pre>
   * signature = sprintf ("public %s %s (%s[] param) throws %q",
   *                      returnType,
   *                      methodName,
   *                      paramType,
   *                      exceptionName);
   * </pre>
   *
   * Explicit argument indexing is not supported. You need to
   * specify the arguments in the correct order.
   *
   * @param str format string, e.g. "public %s %s (%s[] param)
   *            throws %q"
   * @param args arguments
   */
  String sprintf (String str,
                  String[] args);

  /**
   * java.util.Formatter-like implementation of sprintf for
   * code generators.
   * Supports two conversion characters and an escape:<br>
   * <ul>
   *  <li>"%s" : string is inserted without modifications</li>
   *  <li>"%q" : string is treated as a constant string and quoted and escaped 
   *             accordingly</li>
   *  <li>"%%" : literal %</li>
   * </ul><br>
   *
   * Example:<br>
   *
   * <pre>
   * signature = sprintf ("public %s %s (%s[] param)",
   *                      returnType,
   *                      methodName,
   *                      paramType);
   * </pre>
   *
   * Explicit argument indexing is not supported. You need to
   * specify the arguments in the correct order.
   *
   * @param str format string, e.g. "public %s %s (%s[] param)"
   * @param arg first argument
   */
  String sprintf (String str, String arg);

  /**
   * java.util.Formatter-like implementation of sprintf for
   * code generators.
   * Supports two conversion characters and an escape:<br>
   * <ul>
   *  <li>"%s" : string is inserted without modifications</li>
   *  <li>"%q" : string is treated as a constant string and quoted and escaped 
   *             accordingly</li>
   *  <li>"%%" : literal %</li>
   * </ul><br>
   *
   * Example:<br>
   *
   * <pre>
   * signature = sprintf ("public %s %s (%s[] param)",
   *                      returnType,
   *                      methodName,
   *                      paramType);
   * </pre>
   *
   * Explicit argument indexing is not supported. You need to
   * specify the arguments in the correct order.
   *
   * @param str format string, e.g. "public %s %s (%s[] param)"
   * @param arg1 first argument
   * @param arg2 second argument
   */
  String sprintf (String str, String arg1, String arg2);

  /**
   * java.util.Formatter-like implementation of sprintf for
   * code generators.
   * Supports two conversion characters and an escape:<br>
   * <ul>
   *  <li>"%s" : string is inserted without modifications</li>
   *  <li>"%q" : string is treated as a constant string and quoted and escaped 
   *             accordingly</li>
   *  <li>"%%" : literal %</li>
   * </ul><br>
   *
   * Example:<br>
   *
   * <pre>
   * signature = sprintf ("public %s %s (%s[] param)",
   *                      returnType,
   *                      methodName,
   *                      paramType);
   * </pre>
   *
   * Explicit argument indexing is not supported. You need to
   * specify the arguments in the correct order.
   *
   * @param str format string, e.g. "public %s %s (%s[] param)"
   * @param arg1 first argument
   * @param arg2 second argument
   * @param arg3 third argument
   */
  String sprintf (String str, String arg1, String arg2, String arg3);



  /**
   * Concatenates two strings and upper-cases the first
   * character of the appended string.<br>
   *
   * Example:
   *
   * <pre>
   *   msg, length -> msgLength
   * </pre>
   *
   * @param n prefix
   * @param s string to append
   * @return new name
   */
  String caseConcat (String n, String s);

  /**
   * Concatenates three strings like
   * {@link #caseConcat(String, String)}.
   *
   * @param s1 prefix
   * @param s2 string to append
   * @param s3 string to append
   * @return new name
   */
  String caseConcat (String s1, String s2, String s3);

  /**
   * Concatenates four strings like
   * {@link #caseConcat(String, String)}.
   *
   * @param s1 prefix
   * @param s2 string to append
   * @param s3 string to append
   * @param s4 string to append
   * @return new name
   */
  String caseConcat (String s1, String s2, String s3, String s4);


  /**
   * Constructs a return statement. The returned value
   * is an expression that has to be calculated outside.<br>
   *
   * The output expression looks like this: <br>
   * <code>return $1;</code>
   *
   * @param expr expression
   * @return statement
   */
  String callReturn (String expr);



  /**
   * Creates a setter method for a field, using the
   * field's name.
   *
   * @param field field
   * @return method template
   */
  MethodTemplate setter (FieldTemplate field);

  /**
   * Creates a setter method for a field.
   *
   * @param name name to use
   * @param field field
   * @return created setter method
   */
  MethodTemplate setter (String name, FieldTemplate field);

  /**
   * Creates a getter method for a field, using the
   * field's name.
   *
   * @param field field
   * @return created method template
   */
  MethodTemplate getter (FieldTemplate field);

  /**
   * Creates a getter method for a field.
   *
   * @param name name to use
   * @param field field
   * @return created getter method
   */
  MethodTemplate getter (String name, FieldTemplate field);

}
