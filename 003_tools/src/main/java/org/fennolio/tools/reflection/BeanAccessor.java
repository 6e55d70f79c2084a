package org.fennolio.tools.reflection;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes bean properties by name through java.beans introspection. Results are cached
 * per class.
 */
public class BeanAccessor {

    /**
     * Maps each Class to its AccessInfo. Entries are never removed, and because this is a
     * Hashtable, a null key throws NullPointerException.
     */
    protected static Map s_accessInfoMap = new Hashtable();
    
    protected static final Object[] EMPTY_ARGS = new Object[0];
    
    /**
     * Returns null for a property name the class does not have.
     */
    public static Class getPropertyType(Class beanClass, String propertyName) {
        return (Class)getAccessInfoFor(beanClass).getTypeMap().get(propertyName);
    }
    
    
    /**
     * Returns an <code>Iterator</code> containing the names of all  properties 
     * of the class specified by <code>beanType</code>.
     * @param beanType the Bean.
     * @return all properties
     */
    public static Iterator propertyIterator(Class beanType) {
        // The names come from Introspector, so they include "class" from getClass(). The iterator
        // runs over the cached key set, so calling remove() on it changes the cache for every
        // caller.
        return getAccessInfoFor(beanType).getTypeMap().keySet().iterator();
    }
    
    /**
     * Returns an <code>Iterator</code> containing the names of all readable properties 
     * of the class specified by <code>beanType</code>.
     * @param beanType the Bean.
     * @return all readable properties
     */
    public static Iterator readablePropertiesIterator(Class beanType) {
        return getAccessInfoFor(beanType).getGetterMap().keySet().iterator();
    }
    
    /**
     * Returns a <code>Map</code> from the names of all readable properties 
     * of the given <code>bean</code> to their values.
     * @param bean the Bean.
     * @return all readable property values
     */
    public static Map readablePropertyValueMap(Object bean) {
        // Every getter is invoked, getClass() included. A single getter that throws aborts the
        // whole map with a BeanAccessorException.
        Map result = new HashMap();
        Map map = getAccessInfoFor(bean.getClass()).getGetterMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            Method getter = (Method) entry.getValue();
            result.put(name, getProp(bean, name, getter));
        }
        return result;
    }
    
    /**
     * Returns a <code>Map</code> from the names of all readable properties 
     * of the given <code>bean</code> which are defined by the given
     * interface to their values.
     * @param bean the Bean.
     * @param beanInterface the interface defining the properties.
     * @return all readable property values
     */
    public static Map readablePropertyValueMap(Object bean, Class beanInterface) {
        Set allowed = new HashSet();
        // A getter is kept only if it equals one of the Method values returned by
        // ReflectionHelper.mapInterfaceToClass for the bean's class.
        Collection c = ReflectionHelper.mapInterfaceToClass(bean.getClass(), beanInterface).values(); 
        allowed.addAll(c);
        
        Map result = new HashMap();
        Map map = getAccessInfoFor(bean.getClass()).getGetterMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            Method getter = (Method) entry.getValue();
            if (allowed.contains(getter)) {
                result.put(name, getProp(bean, name, getter));
            }
        }
        return result;
    }

    /**
     * Returns an <code>Iterator</code> containing the names of all writable properties 
     * of the class specified by <code>beanType</code>.
     * @param beanType the Bean.
     * @return all writable properties
     */
    public static Iterator writablePropertiesIterator(Class beanType) {
        return getAccessInfoFor(beanType).getSetterMap().keySet().iterator();
    }
    
    /**
     * Returns an <code>Iterator</code> containing the names of all properties 
     * of the class specified by <code>beanType</code> which are both readable
     * and writable.
     * @param beanType the Bean.
     * @return all readable and writable properties
     */
    public static Iterator rwPropertiesIterator(Class beanType) {
        AccessInfo ai = getAccessInfoFor(beanType);
        // Copied first because retainAll on the cached setter key set would remove writable-only
        // properties from the cache.
        Set setters = new HashSet(ai.getSetterMap().keySet());
        Set getters = ai.getGetterMap().keySet();
        setters.retainAll(getters);
        return setters.iterator();
    }
    
    /**
     * Returns the value of the property of the named <code>propertyName</code>
     * of this <code>beanInstance</code>. Uses the <code>get()</code> methods 
     * for property access.
     * 
     * <br><br>
     * <b>Note:</b> This method supports a simple form of multi level access. The
     * <code>propertyName</code> can be composed of an arbitrary number of direct
     * properties that are seprated by "." signs. The result is depending on the 
     * path described by the properties in the given order. In this case
     * <ol>
     *  <li> The next nested bean is searched for in the <code>beanInstance</code>.
     *  <li> The reduced path and the retrieved nested bean are used to get the
     *       next nested bean (if the path contains another ".")
     *  <li> The last nested bean is searched for and its property value is
     *       returned.
     *  <li> The <code>beanInstance</code> given in the call is lost during the process
     *       (since the nested beans are returned instead).
     * </ol>
     * 
     * @param beanInstance the Bean containing the property to be read.
     * @param propertyName the name of the property
     * @return value of the property 
     * @throws BeanAccessorException if the property cannot be read
     */
    public static Object getProperty(Object beanInstance, String propertyName) throws BeanAccessorException {
        // For "a.b.c", reads a from the bean, then b from that value, then returns c. A null
        // intermediate value fails with NullPointerException at getClass(), not
        // BeanAccessorException. An empty segment such as "a..b" fails as an unknown property "".
        int pos;
        while ((pos = propertyName.indexOf('.')) != -1) {
            String firstPart = propertyName.substring(0, pos);
            propertyName = propertyName.substring(pos + 1);
            beanInstance = getProp(beanInstance, firstPart);
        }
        return getProp(beanInstance, propertyName);
    }
    
     /**
     * Sets the value of the property of the named <code>propertyName</code>
     * of this <code>beanInstance</code>. Uses the <code>set()</code> method
     * for property access.
     * <br><br>
     * <b>Note:</b> This method supports a simple form of multi level access. The
     * <code>propertyName</code> can be composed of an arbitrary number of direct
     * properties that are seprated by "." signs. The result is depending on the 
     * path described by the properties in the given order. In this case
     * <ol>
     *  <li> The next nested bean is searched for in the <code>beanInstance</code>.
     *  <li> The reduced path and the retrieved nested bean are used to get the
     *       next nested bean (if the path contains another ".")
     *  <li> The last set() is executed on the values of the last nested beans.
     * </ol>
     * 
     * @param beanInstance the Bean containing the property to be written.
     * @param propertyName the name of the property
     * @param value the value of the property
     * @return the bean on which the property was set
     */
    public static Object setProperty(Object beanInstance, String propertyName, Object value) 
        throws BeanAccessorException {

        // Intermediate segments are only read. Only the last one is set, on the last nested bean.
        int pos;
        while ((pos = propertyName.indexOf('.')) != -1) {
            String firstPart = propertyName.substring(0, pos);
            propertyName = propertyName.substring(pos + 1);
            beanInstance = getProp(beanInstance, firstPart);

        }
        setProp(beanInstance, propertyName, value);
        // For a dotted name this returns the nested bean, not the bean passed in. For "a.b" it is
        // the value of a.
        return beanInstance;
    }
    
    //////////////////////////////////////////////////////////////////
    // Private and/or inner
    //////////////////////////////////////////////////////////////////
    
    private static  Object getProp(Object obj, String p) throws BeanAccessorException {
        AccessInfo ai = getAccessInfoFor(obj.getClass());
        Method getter = (Method)ai.getGetterMap().get(p);
        if (getter == null) {
            throw new BeanAccessorException("Class <" + ai.getBeanType().getName() + "> does not have a property named <" + p + "> or the property is not readable.");
        } else {
			return getProp(obj, p, getter);
        }
    }
    
    private static  Object getProp(Object obj, String p, Method getter) throws BeanAccessorException {
        try {
            // Every failure is rethrown as the unchecked BeanAccessorException, carrying only the
            // message text and not the original exception.
            return getter.invoke(obj, EMPTY_ARGS);
        } catch (IllegalAccessException e) {
            throw new BeanAccessorException("IllegalAccessException encountered while getting <" + p + ">-property of <" + obj.getClass().getName() + ">: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new BeanAccessorException("IllegalArgumentException encountered while getting <" + p + ">-property of <" + obj.getClass().getName() + ">: " + e.getMessage());
        } catch (InvocationTargetException e) {
            throw new BeanAccessorException("InvocationTargetException encountered while getting <" + p + ">-property of <" + obj.getClass().getName() + ">: " + e.getMessage());
        }            
    }

    private static  void setProp(Object obj, String propertyName, Object value) throws BeanAccessorException {
 
        AccessInfo ai = getAccessInfoFor(obj.getClass());
        Method setter = (Method) ai.getSetterMap().get(propertyName);
        if (setter == null) {
            
            throw new BeanAccessorException("Class <" + ai.getBeanType().getName() + "> does not " +
                "have a property named <" + propertyName + "> or the property is not writable.");
        } else {
            try {
                // The value is passed unchanged. A null or wrongly typed value for the setter's
                // parameter raises IllegalArgumentException, which is wrapped below.
                Object args [] = {value};
                setter.invoke(obj, args);
            } catch (IllegalAccessException e) {
                throw new BeanAccessorException("IllegalAccessException encountered while setting <" + propertyName + 
                                    ">-property of class <" + ai.getBeanType().getName() + ">." + e.getMessage());
            } catch (IllegalArgumentException e) {
                throw new BeanAccessorException("IllegalArgumentException encountered while setting <" + propertyName +
                                    ">-property of class <" + ai.getBeanType().getName() + ">." + e.getMessage());
            } catch (InvocationTargetException  e ) {
                throw new BeanAccessorException("InvocationTargetException encountered while setting <" + propertyName + 
                                    ">-property of class <" + ai.getBeanType().getName() + ">:" + e.getMessage());
            }            
        }
    }
     
    /**
     * Looks up AccessInfos table for given class. If there is no
     * AccessInfo created yet, it will be created using introspection.
     * @param beanType the class whose AccessInfo is to be looked up.
     * @return the corresponding AccessInfo.
     **/
     private static AccessInfo getAccessInfoFor(Class beanType) {
		// Check and put are not atomic. Two threads may both build an AccessInfo for one class,
		// and the later put replaces the earlier, both built from the same class.
		try {
			if (s_accessInfoMap.containsKey(beanType)) {
				return (AccessInfo) s_accessInfoMap.get(beanType);
			}

			Map propertyGetter = new Hashtable();
			Map propertyType = new Hashtable();
			Map propertySetter = new Hashtable();

			BeanInfo beanInfo = Introspector.getBeanInfo(beanType);
			PropertyDescriptor [] descriptors = beanInfo.getPropertyDescriptors();

			for (int i = 0; i < descriptors.length; i++) {
				
				Method readMethod = descriptors[i].getReadMethod();
				Method writeMethod = descriptors[i].getWriteMethod();
				
				// Descriptors with a null type, such as indexed properties that have only indexed
				// accessors, are left out of all three maps.
				if (descriptors[i].getPropertyType() != null) {

					// populate getter map
					if (readMethod != null) {
						propertyGetter.put(descriptors[i].getName(), readMethod);
					}

					// populate setter map
					if (writeMethod != null) {
						propertySetter.put(descriptors[i].getName(), writeMethod);
					}

					// populate type map
					propertyType.put(descriptors[i].getName(), descriptors[i].getPropertyType());
				}
			}

			AccessInfo ai = new AccessInfo(beanType, propertyGetter, propertySetter, propertyType);
			// thread safety - lock s_accessInfoMap and then populate it with new pair
			synchronized (s_accessInfoMap) {
				s_accessInfoMap.put(beanType, ai);
			}
			return ai;
		} catch (IntrospectionException e) {
			// Introspection failure becomes unchecked, so property lookups never declare
			// IntrospectionException.
			throw new RuntimeException("[BeanPropertyAccessor] Introspection of " + beanType.getName() +
				" failed: " + e.getMessage());
		}
	}


	/**
	 * Property name to getter, to setter and to type for one class. Shared by all callers through
	 * the cache, so its maps must not be modified.
	 */
	private static class AccessInfo {

		Class m_beanType;
		Map m_getterMap;
		Map m_setterMap;
		Map m_typeMap;

		AccessInfo(Class beanType, Map getterMap, Map setterMap, Map typeMap) {
			m_beanType = beanType;
			m_getterMap = getterMap;
			m_setterMap = setterMap;
			m_typeMap = typeMap;
		}

		Map getGetterMap() {
			return m_getterMap;
		}

		Map getSetterMap() {
			return m_setterMap;
		}
        
        Map getTypeMap() {
            return m_typeMap;
        }
		
		Class getBeanType() {
			return m_beanType;
		}
	}
}
