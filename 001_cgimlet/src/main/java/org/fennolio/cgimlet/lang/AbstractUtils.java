package org.fennolio.cgimlet.lang;

import org.fennolio.cgimlet.CodeGenerationException;
import org.fennolio.cgimlet.InternalCodeGenerationException;

/**
 * Base implementation of {@link CGUtils}.
 */
public abstract class AbstractUtils implements CGUtils
{

  /**
   * Converts a string to a boolean.
   * @param s input string
   * @param def default value
   * @return value
   */
  public boolean stringToBoolean (String s,
                                  boolean def)
  {
    // Only null falls back to def. Any other string is matched exactly and case-sensitively
    // against "yes", "true" and "on", so "TRUE", "no" or " yes" all give false, even when def is
    // true.
    if (s == null) return def;
    return "yes".equals (s)
      || "true".equals (s)
      || "on".equals (s);
  }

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
  public String newInstance (Type type,
                             String name)
  {
    // The declared type is also used as the constructor type. Use the three-argument form when the
    // variable should be declared as an interface but built from a concrete class.
    return newInstance (type, name, type);
  }

  /**
   * Converts a string to a Java identifier without
   * breaking names.
   *
   * @param basename name
   * @return identifier
   */
  public String toIdentifier (String basename)
  {
    // Keeps word boundaries as they are. Call toIdentifier (basename, true) to join words and
    // capitalise them.
    return toIdentifier (basename, false);
  }

  /**
   * Converts a string to a Java identifier that is a constant.
   * The string is first converted to an identifier, and then
   * every uppercase character is escaped with an underscore.<br>
   *
   * For example: <br>
   *
   * <ul>
   *   <li>"myFunction" becomes "MY_FUNCTION" </li>
   *   <li>"xdotContent" becomes "XDOT_CONTENT"</li>
   * </ul>
   *
   * @param basename name
   * @return identifier
   */
  public String toFinalIdentifier (String basename)
  {
    // The identifier conversion runs first, so the underscore insertion only sees characters that
    // toIdentifier has kept.
    String identifierName = toIdentifier (basename);
    return nonfinalToFinalIdentifier (identifierName);
  }

  /**
   * Converts a non-final Java identifier to a final Java identifier.<br>
   *     
   * Example: <br>
   *          <ul>
   *            <li> <code>myFunction</code> becomes
   *                 <code>MY_FUNCTION</code> </li>
   *            <li> <code>xdotContent</code> becomes
   *                 <code>XDOT_CONTENT</code> </li>
   *          </ul>
   *
   * @param s input String
   */
  public String nonfinalToFinalIdentifier (String s)
  {
    // Every uppercase character gets an underscore before it and everything else is upper-cased,
    // one character at a time. "myFunction" gives "MY_FUNCTION", but a leading capital gives a
    // leading underscore ("Foo" gives "_FOO"). Each letter of a capitalised run is split ("myURL"
    // gives "MY_U_R_L"), and input already in constant style is split again ("MAX" gives
    // "_M_A_X"). Empty input gives an empty result.
    char[] c = s.toCharArray ();
    StringBuffer sb = new StringBuffer ();
    
    for (int i=0; i<c.length; i++)
    {
      if (Character.isUpperCase (c[i]))
      {
        sb.append ('_');
        sb.append (c[i]);
      }
      else
      {
        sb.append (Character.toUpperCase (c[i]));
      }
    }
    return sb.toString ();
  }
  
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
  public String makeClassName (String template,
                               String baseName,
                               char   placeholder)
  {
    // A null basename is reported as InternalCodeGenerationException. A template without a
    // placeholder gets a CodeGenerationException further down.
    if (baseName == null) throw new InternalCodeGenerationException
      ("Parameter basename was null.");

    // Without a template, the basename alone becomes the class name, still converted with word
    // breaking.
    if (template == null) return toIdentifier (baseName, true);

    // Only the first placeholder is substituted. Further occurrences stay in the postfix and go
    // through toIdentifier as they are: template "A%B%" with basename "Foo" gives "AFooB%" before
    // conversion.
    int i = template.indexOf (placeholder);
    if (i == -1) throw new CodeGenerationException ("Classname template '"
                                                    + template
                                                    + "' does not contain "
                                                    + "required "
                                                    + placeholder
                                                    + " placeholder."
                                                    );
    String
      prefix = template.substring (0, i),
      postfix= template.substring (i + 1);

    String
      realName
      = prefix
      + baseName
      + postfix;

    // Class names are always converted with break_names true, unlike the one-argument
    // toIdentifier.
    String className = toIdentifier (realName, true);
    return className;
  }

  /**
   * Constructs a put statement for the map named
   * <code>map</code>.
   *
   * @param key expression
   * @param value expression
   * @return expression
   */
  public String mapPut (String key, String value)
  {
    // The target map variable is always named "map" in this overload.
    return mapPut ("map", key, value);
  }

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
  public String mapStrPut (String mapName,
                           String key,
                           String value)
  {
    // The key is quoted as a string literal and the value is passed on as a raw expression. Key A
    // with value B gives map.put ("A", B) through the abstract mapPut.
    return mapPut (mapName,
                   quote (key),
                   value);
  }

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
  public String mapStrPut (String key,
                           String value)
  {
    return mapStrPut ("map", key, value);
  }

  /**
   * Replaces a string <code>s</code> with a quoted and escaped version.
   *
   * @param s the string to process
   * @return the same string with quotes around it and escaped
   *         control chars and quotes.
   */
  public String quote (String s)
  {
    // Only double quote, backslash, newline, tab and carriage return are escaped; other control
    // characters are copied unchanged. For example, the input say "hi" becomes "say \"hi\"" with
    // the outer quotes added. A null input throws NullPointerException from s.length(), and an
    // empty input gives just the two quotes.
    StringBuffer b = new StringBuffer ();

    b.append ('"');

    for (int i=0; i<s.length (); i++)
    {
      char c = s.charAt (i);
      switch (c)
      {
        case '"':
          b.append ("\\\"");
          break;

        // Backslashes must be doubled too. Otherwise an input backslash would combine with the
        // next character into a different escape in the generated literal.
        case '\\':
          b.append ("\\\\");
          break;

        case '\n':
          b.append ("\\n");
          break;
        case '\t':
          b.append ("\\t");
          break;
        case '\r':
          b.append ("\\r");
          break;

        default:
          b.append (c);
      }
    }

    b.append ('"');

    return b.toString ();
  }

  /**
   * Invokes a method and returns the result.<br>
   * The output expression looks like this: <br>
   * <code>($1 #param</code>
   *
   * @param methodName method name
   * @return expression
   */
  public String invokeExpr (String methodName)
  {
    // An empty array is passed rather than null, so implementations always receive a params array.
    // The one- and two-parameter forms wrap their arguments the same way, null arguments included.
    return invokeExpr (methodName, new String[0]);
  }

  /**
   * Invokes a method and returns the result.<br>
   * The output expression looks like this: <br>
   * <code>($1 #param</code>
   *
   * @param methodName method name
   * @param param1 parameter #1
   * @return expression
   */
  public String invokeExpr (String methodName, String param1)
  {
    return invokeExpr (methodName, new String[] { param1 });
  }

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
  public String invokeExpr (String methodName, String param1, String param2)
  {
    return invokeExpr (methodName, new String[] { param1, param2 });
  }


  /**
   * Invokes a method without returning the result.
   * The output expression looks like this: <br>
   * <code>$1 #param 1;</code>
   *
   * @param methodName method name
   * @return statement
   */
  public String invoke (String methodName)
  {
    return invoke (methodName, new String[0]);
  }

  /**
   * Invokes a method without returning the result.
   * The output expression looks like this: <br>
   * <code>$1 #param 1;</code>
   *
   * @param methodName method name
   * @param param1 parameter #1
   * @return statement
   */
  public String invoke (String methodName, String param1)
  {
    return invoke (methodName, new String[] { param1 });
  }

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
  public String invoke (String methodName, String param1, String param2)
  {
    return invoke (methodName, new String[] { param1, param2 });
  }

  /**
   * Invokes a method on an object and returns the result. <br>
   * The output expression looks like this: <br>
   * 
   * <code>($1.$2 (</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @return expression
   */
  public String invokeOnExpr (String varName,
                              String methodName)
  {
    return invokeOnExpr (varName, methodName, new String[0]);
  }

  /**
   * Invokes a method on an object and returns the result. <br>
   * The output expression looks like this: <br>
   * 
   * <code>($1.$2 (</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param param1 first parameter
   * @return expression
   */
  public String invokeOnExpr (String varName,
                              String methodName,
                              String param1)
  {
    return invokeOnExpr (varName,
                         methodName,
                         new String[] { param1 });
  }

  /**
   * Invokes a method on an object and returns the result. <br>
   * The output expression looks like this: <br>
   * 
   * <code>($1.$2 ($3</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param param1 first parameter
   * @param param2 second parameter
   * @return expression
   */
  public String invokeOnExpr (String varName,
                              String methodName,
                              String param1,
                              String param2)
  {
    return invokeOnExpr (varName,
                         methodName,
                         new String[] { param1, param2 });
  }

  /**
   * Invokes a method on an object. <br>
   * The output expression looks like this: <br>
   * 
   * <code>$1.$2 (</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @return expression
   */
  public String invokeOn (String varName,
                          String methodName)
  {
    return invokeOn (varName, methodName, new String[0]);
  }

  /**
   * Invokes a method on an object. <br>
   * The output expression looks like this: <br>
   * 
   * <code>$1.$2 ($3);</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param param1 first parameter
   * @return expression
   */
  public String invokeOn (String varName,
                          String methodName,
                          String param1)
  {
    return invokeOn (varName,
                     methodName,
                     new String[] { param1 });
  }

  /**
   * Invokes a method on an object. <br>
   * The output expression looks like this: <br>
   * 
   * <code>$1.$2 ($3, $4);</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param param1 first parameter
   * @param param2 second parameter
   * @return expression
   */
  public String invokeOn (String varName,
                          String methodName,
                          String param1,
                          String param2)
  {
    return invokeOn (varName,
                     methodName,
                     new String[] { param1, param2 });
  }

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
  public String sprintf (String str, String[] args)
  {
    // use a character array to increase speed
    int slen = str.length ();
    // slen is only the starting capacity; %q and %s expansions can make the output longer.
    StringBuffer sb  = new StringBuffer (slen);
    char[] input = new char[slen];
    str.getChars (0, slen, input, 0);

    int i;
    int k;

    // i is advanced inside the body: once for a plain character and twice for a two-character
    // sequence. k counts the arguments consumed so far.
    for (i=0, k=0; i<input.length; )
    {
      char c = input[i++];
      switch (c)
      {
        case '%':
          // A lone % at the very end is copied literally instead of raising an error.
          if (i == input.length)
          {
            // last char == %
            sb.append ('%');
          }
          else
          {
            char escape = input[i++];
            try
            {
              switch (escape)
              {
                case '%':
                  // literal %
                  sb.append ('%');
                  break;

                // The argument is appended verbatim; a null argument appends the text "null".
                case 's':
                  // string without modifications
                  sb.append (args[k++]);
                  break;

                // Unlike %s, a null argument here throws NullPointerException from quote.
                case 'q':
                  // quote
                  sb.append (quote (args[k++]));
                  break;

                default:
                  // This is not an ArrayIndexOutOfBoundsException, so the catch below lets it
                  // through unchanged.
                  throw new RuntimeException ("Encountered unknown "
                                              + "format sequence: %"
                                              + escape);
              }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
              // Reached only when a %s or %q has no argument left. The replacement exception
              // carries no reference to the original one.
              throw new ArrayIndexOutOfBoundsException ("Too many "
                                                        + "format sequences "
                                                        + "encountered "
                                                        + "/ not "
                                                        + "enough "
                                                        + "arguments "
                                                        + "given");
            }
          }
          break;

        default:
          sb.append (c);
      }
    }

    // Every argument must be consumed. "a %s b %q" with {"x", "y"} gives a x b "y" and k = 2. With
    // a third argument it throws here, after all the output has been built.
    if ( k != args.length )
    {
      throw new RuntimeException ("Too many arguments ( "
                                  + args.length
                                  + ") given / "
                                  + "not enough format sequences ("
                                  + k
                                  + ") encountered.");
    }

    return sb.toString ();
  }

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
   */
  public String sprintf (String str, String arg1)
  {
    return sprintf (str, new String[] { arg1 });
  }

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
  public String sprintf (String str, String arg1, String arg2)
  {
    return sprintf (str, new String[] { arg1, arg2 });
  }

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
  public String sprintf (String str, String arg1, String arg2, String arg3)
  {
    return sprintf (str, new String[] { arg1, arg2, arg3 });
  }


  /**
   * Concatenates two strings and upper-cases the first
   * character of the appended string.<br>
   *
   * Example:
   *
   * <pre>
   *   msg, length -> msgLength
   *   , msgLength -> MsgLength
   * </pre>
   *
   * @param n prefix
   * @param s string to append
   * @return new name
   */
  public String caseConcat (String n, String s)
  {
    // Only the first character of s is upper-cased; the rest is kept as is, and n is never
    // changed. ("msg", "lENGTH") gives "msgLENGTH", ("", "msg") gives "Msg", and an empty s
    // returns n unchanged. A null s throws NullPointerException.
    int len = s.length ();
    if (len == 0)
    {
      return n;
    }
    else if (len == 1)
    {
      return n + Character.toUpperCase (s.charAt (0));
    }
    return n + Character.toUpperCase (s.charAt (0)) + s.substring (1);
  }

  /**
   * Concatenates three strings with
   * {@link #caseConcat(String, String)}.
   *
   * @param s1 prefix
   * @param s2 string to append
   * @param s3 string to append
   * @return new name
   */
  public String caseConcat (String s1, String s2, String s3)
  {
    // Left fold: ("get", "user", "name") gives "getUserName".
    return caseConcat (caseConcat (s1, s2), s3);
  }

  /**
   * Concatenates four strings with
   * {@link #caseConcat(String, String)}.
   *
   * @param s1 prefix
   * @param s2 string to append
   * @param s3 string to append
   * @param s4 string to append
   * @return new name
   */
  public String caseConcat (String s1, String s2, String s3, String s4)
  {
    // s3 and s4 are joined first, and the result is appended with its first character upper-cased,
    // so ("a", "b", "c", "d") gives "aBCD". If s3 is empty, s4 is the part that gets capitalised.
    return caseConcat (caseConcat (s1, s2), caseConcat (s3, s4));
  }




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
  public abstract String callReturn (String expr);

  /**
   * Invokes a method on an object and returns the result. <br>
   * The output expression looks like this: <br>
   * 
   * <code>$1.$2 ($3);</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param params parameters
   * @return expression
   */
  public abstract String invokeOnExpr (String varName,
                                       String methodName,
                                       String[] params);

  /**
   * Invokes a method on an object. <br>
   * The output expression looks like this: <br>
   * 
   * <code>$1.$2 ($3, $4);</code>
   *
   * @param varName name of the variable (object) on which
   *                     the method is to be invoked
   * @param methodName name of the method to invoke
   * @param params parameters
   * @return expression
   */
  public abstract String invokeOn (String varName,
                                   String methodName,
                                   String[] params);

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
  public abstract String invoke (String methodName,
                                 String[] params);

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
  public abstract String invokeExpr (String methodName,
                                     String[] params);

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
  public abstract String mapPut (String mapName,
                           String key,
                           String value);

  /**
   * Changes an string to an (almost always meaningful) Java identifier
   * by replacing parts of the string with underscores and and/or
   * changing capitalisation.
   *
   * @param basename initial base name
   * @param break_names if set to <code>true</code>, word boundaries (space
   *                            or underscore) are removed and the following
   *                            letter is capitalized, e.g.
   *                            <code>my_class</code> becomes
   *                            <code>MyClass</code>
   * @return remapped identifier
   */
  public abstract String toIdentifier( String basename, boolean break_names );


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
  public abstract String callSet (String targetObject,
                                  String name,
                                  String value);

  /**
   * Returns a statement to create a new instance of the
   * specified java class.<br>
   *
   * Example:<br>
   * <code>$1 $2 = new $3();</code>
   *
   * @param type type
   * @param name variable, attirbute or field name
   * @param constructorType real type
   * @return code
   */
  public abstract String newInstance (Type type,
                                      String name,
                                      Type constructorType);

  /**
   * Creates a setter method for a field, using the
   * field's name.
   *
   * @param field field
   * @return method template
   */
  public MethodTemplate setter (FieldTemplate field)
  {
    // The setter name is taken from the field itself. Use setter (String, FieldTemplate) when the
    // method name should differ.
    return setter (field.getName (), field);
  }

  /**
   * Creates a getter method for a field, using the
   * field's name.
   *
   * @param field field
   * @return created method template
   */
  public MethodTemplate getter (FieldTemplate field)
  {
    return getter (field.getName (), field);
  }

  /**
   * Creates a getter method for a field.
   *
   * @param fieldName name to use
   * @param field field
   * @return created getter method
   */
  public abstract MethodTemplate getter (String fieldName,
                                         FieldTemplate field);

  /**
   * Creates a setter method for a field.
   *
   * @param name name to use
   * @param field field
   * @return created setter method
   */
  public abstract MethodTemplate setter (String name,
                                         FieldTemplate field);
}
