package org.fennolio.tools.reflection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
* Contains some static helper methods concerning reflection.
*/
public final class ReflectionHelper {

  /**
   * Holds only static helpers, so no instances are created.
   */
  private ReflectionHelper() {}

  /**
  * Returns true if the specified method is the specified method, given
  * by it's literal components.
  *
  * @param method the method, that is to be examined.
  * @param name the name of the method.
  * @param returnType the return type of the method.
  * @param parameters the parameter types of the method.
  *
  * @return true if the specified method is the specified method, given
  *         by it's literal components; false otherwise.
  */

  public static boolean isMethod(Method method,String name,Class returnType,Class[] parameters) {
   
    // Return type and parameter types are compared with equals, so a subtype, supertype or wrapper
    // class does not match.
    if (method.getName().equals(name) && method.getReturnType().equals(returnType))
      if (arrayEquals(parameters, method.getParameterTypes()))
        return true;
    return false;
  }

  /**
   * Compares element by element with equals. Two null arrays are equal, a null and a non-null
   * array are not, and a null element matches only a null element. For example {String.class,
   * null} equals {String.class, null} but not {String.class}.
   */
  public static boolean arrayEquals(Object[] oa,Object[] ob) {
   
    if (oa == ob)
      return true;

    if ((oa == null && ob != null) || (oa != null && ob == null))
      return false;

    if (oa == null && ob == null)
      return true;

    // Both arrays are non-null past the checks above.
    if (oa.length != ob.length)
      return false;

    for (int i = 0; i < oa.length; i++) {
      if (oa[i] == null) {
        if (ob[i] != null) return false;
      }
      else
      {
        if (!oa[i].equals(ob[i])) return false;
      }
    }

    return true;
  }
 
  /**
  * Returns true, if the specified class has a public method with the
  * name and parameter types of the specified method.
  * Note, that return type and parameter types and number
  * of parameters are 'anded' to give a positive result.
  */
 
  public static boolean hasSuchMethod(Class type, Method method) {
   
    try {
      // getMethod finds public methods only, inherited ones included, and ignores the return type.
      // That is why the return type is checked separately.
      Method m = type.getMethod(method.getName(),method.getParameterTypes());
      if (m.getReturnType().equals(method.getReturnType()))
        return true;
      return false;
    } catch (NoSuchMethodException nsme) {
      return false;
    }
  }

  /**
   * Walks the superclass chain and visits each class's interfaces recursively before the class
   * itself, so in a List a super-interface comes before the interface extending it. With
   * addClasses false, classes are skipped but their interfaces are still collected. An interface
   * reachable along several paths is added once per path, and only Set results drop the repeats.
   */
  private static void addSuperTypesToCollection(Collection result,Class type, boolean addClasses) {
   
    Class currentType = type;
   
    while (currentType != null) {
      Class[] interfaces = currentType.getInterfaces();
      for (int i = 0; i < interfaces.length; i++)
        addSuperTypesToCollection(result, interfaces[i],addClasses);
      if (addClasses || currentType.isInterface())
        result.add(currentType);
      // An interface has no superclass, so for an interface the loop runs once.
      currentType = currentType.getSuperclass();
    }
   
  }
 
  /**
  * Returns all interfaces (single-inherited and multiple-inherited interfaces),
  * that a Class can cast to.
  *
  * @param type the class, whose supertypes are to be searched for.
  *
  * @return A list of interfaces.
  */
 
  public static List getAllInterfacesAsList(Class type)
  {
    // Duplicates are possible when an interface is reached along several paths.
    List superTypes = new ArrayList();
    addSuperTypesToCollection(superTypes,type,false);
    return superTypes;
  }
   
  public static Set getAllTypesAsSet(Class type) {
    Set superTypes = new HashSet();
    // Passes true, so unlike getAllInterfacesAsSet this holds the classes of the hierarchy too.
    addSuperTypesToCollection(superTypes,type,true);
    return superTypes;
  }
   
  public static Set getAllInterfacesAsSet(Class type)
  {
    Set superTypes = new HashSet();
    addSuperTypesToCollection(superTypes,type,false);
    return superTypes;
  }
 
  public static Iterator getOrderedTypeIterator(Class type) {
    List superTypes = new ArrayList();
    // Classes are included, in build order: for C extending B this gives C's interfaces, C, B's
    // interfaces, B, and so on, with Object last.
    addSuperTypesToCollection(superTypes,type,true);
    return superTypes.iterator();
  }
 
  /**
  * Returns an iterator, which iterates over the chain of super classes,
  * starting with the specified type.
  * If the type to be iterated over is an interface, then this type itself will
  * be returned in the iterator.
  *
  * <p><b>Note</b>: The returned iterator doesn't support the <code>remove()</code> operation,
  *    thus it returns an immutable iterator. That means, you can't remove types
  *    from the collection of superclasses.</p>
  *
  * @param type the type to be examined.
  *
  * @return an iterator over the type an all of it's super types.
  *         The first element of the iterator will be, in every case, <code>type</code>.
  */
 
  public static Iterator getSuperTypeIterator(final Class type)
  {
    // Each next() computes the following superclass when it is asked for. A null type gives an
    // empty iterator.
    return new Iterator() {
      private Class m_currentType = type;
      public boolean hasNext() { return m_currentType != null; }
      public Object next() {
        if (m_currentType == null) throw new NoSuchElementException();
        Object returnValue = m_currentType;
        // Interfaces have no superclass, so an interface type yields only itself.
        m_currentType = m_currentType.getSuperclass();
        return returnValue;
      }
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }
 
  /**
  * <b>This method returns a map of all methods of a given interface
  * (and its super interfaces) onto the methods of the class <code>object</code>.
  * Each key is a method contained in the interface, and its value
  * is the public method of <code>object</code> with the same name,
  * parameter types and return type.</b>
  *
  * @param object the type, whose set of methods is to be searched for methods.
  * @param iface the interface that gives us the desired method set.
  *
  * @return a map mapping every method from <code>iface</code> (or a super type
  *         of it) to methods in <code>object</code>.
  */
 
  public static Map mapInterfaceToClass(Class object, Class iface)
  {
    List list = new ArrayList(1);
    list.add(iface);
    return mapInterfacesToClass(object,list);
  }
 
  /**
  * <p>This method maps several interface types onto a class type.</p>
  *
  * @param object the type, whose set of methods is to be searched for methods.
  * @param interfaces the types of the interfaces, whose methods serve as the search keys.
  *
  * @return a map mapping every method from <code>interfaces</code> to a method
  *         in <code>object</code>.
  */
 
  public static Map mapInterfacesToClass(Class object, Class[] interfaces)
  {
    // Arrays.asList wraps the array without copying it.
    return mapInterfacesToClass(object,Arrays.asList(interfaces));
  }
 
  /**
  * @see ReflectionHelper#mapInterfaceToClass(Class,Class)
  */
 
  public static Map mapInterfacesToClass(Class object, Collection interfaces)
  {
    // collect all methods from the interfaces specified
    Set interfaceMethods = getAllMethods(interfaces);
   
    // now search for these methods in 'object'
   
    Map resultMap = new HashMap();
   
    // Every key comes from interfaceMethods, and methods without a match are left out, so the map
    // may be smaller.
    Iterator i = interfaceMethods.iterator();
    while (i.hasNext())
    {
      Method m = (Method) i.next();
     
      try
      {
        // Lookup covers public methods only, inherited ones included, and ignores the return type,
        // which must then be exactly equal.
        Method objectMethod = object.getMethod(m.getName(),m.getParameterTypes());
        if (objectMethod.getReturnType().equals(m.getReturnType()))
          resultMap.put(m,objectMethod);
      }
      catch (NoSuchMethodException nsme)
      {
        // methods without a counterpart are simply not mapped
      }
   
    }
   
    return resultMap;
  }
 
  public static Set getAllDeclaredMethods(Set setOfClasses) {
    Set allMethods = new HashSet();
    Iterator i = setOfClasses.iterator();
    while (i.hasNext())
    {
      Class clazz = (Class) i.next();
      // getDeclaredMethods includes non-public methods but not inherited ones; the other types in
      // the set supply those.
      allMethods.addAll(Arrays.asList(clazz.getDeclaredMethods()));
    }
    return allMethods;
  }
 
  public static Set getAllMethods(Class type) {
    // getAllTypesAsSet gathers the classes and the interfaces, so methods declared in a class
    // argument and its superclasses are included.
    Set allClasses = getAllTypesAsSet(type);
    return getAllDeclaredMethods(allClasses);
  }
 
  public static Set getAllMethods(Collection setOfClasses) {
    Set allMethods = new HashSet();
    Iterator it = setOfClasses.iterator();
    while (it.hasNext()) allMethods.addAll(getAllMethods((Class)it.next()));
    return allMethods;
  }

}
