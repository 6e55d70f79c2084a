package org.fennolio.tools.reflection;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Implements the bean properties of the given interfaces for a proxy: each
 * property, a getter <code>getX()</code> or <code>isX()</code> together with
 * a setter <code>setX(T)</code>, possibly in different interfaces, holds its
 * value in this handler, starting at the type's default (0, false, null).
 * With passthrough on, a property that the subject has as public methods is
 * served by the subject. Every other method goes to the subject's public
 * method of the same signature.
 */
public class BeanInvocationHandler implements InvocationHandler {

    private Object m_subject;

    /** Property name to value, for the properties held here. */
    private Map m_values = new HashMap();

    /** Getter and setter methods of the properties held here to the property name. */
    private Map m_getters = new HashMap();
    private Map m_setters = new HashMap();

    /** Interface method to the subject's method that serves it. */
    private Map m_forwards = new HashMap();

    /**
     * Sorts the methods of the interfaces; throws a
     * <code>ProxyInstantiationException</code> where they cannot be served.
     */
    public BeanInvocationHandler(Object subject, Class[] interfaces, boolean passthrough) {
        m_subject = subject;
        for (int i = 0; i < interfaces.length; i++) {
            if (!interfaces[i].isInterface()) {
                throw new ProxyInstantiationException(ProxyUtils.INTERFACE_EXPECTED, interfaces[i].getName());
            }
        }
        Set methods = ReflectionHelper.getAllMethods(Arrays.asList(interfaces));
        // property name to its getter, its setter, and the indexed forms
        Map accessed = new HashMap();
        Map getters = new HashMap();
        Map setters = new HashMap();
        Map indexedGetters = new HashMap();
        Map indexedSetters = new HashMap();
        Iterator i = methods.iterator();
        while (i.hasNext()) {
            Method m = (Method) i.next();
            Class[] params = m.getParameterTypes();
            boolean isVoid = m.getReturnType() == Void.TYPE;
            if (params.length == 0 && !isVoid && isAccessor(m, "get")) {
                putAccessor(accessed, getters, m.getName().substring(3), m);
            } else if (params.length == 0 && m.getReturnType() == Boolean.TYPE && isAccessor(m, "is")) {
                putAccessor(accessed, getters, m.getName().substring(2), m);
            } else if (params.length == 1 && isVoid && isAccessor(m, "set")) {
                putAccessor(accessed, setters, m.getName().substring(3), m);
            } else if (params.length == 1 && params[0] == Integer.TYPE && !isVoid && isAccessor(m, "get")) {
                indexedGetters.put(m.getName().substring(3), m);
            } else if (params.length == 2 && params[0] == Integer.TYPE && isVoid && isAccessor(m, "set")) {
                indexedSetters.put(m.getName().substring(3), m);
            }
        }
        indexedGetters.keySet().retainAll(indexedSetters.keySet());
        if (!indexedGetters.isEmpty()) {
            throw new ProxyInstantiationException(ProxyUtils.INDEXED_PROPERTIES_NOT_SUPPORTED,
                indexedGetters.keySet().toString());
        }
        i = methods.iterator();
        while (i.hasNext()) {
            Method m = (Method) i.next();
            String property = (String) accessed.get(m);
            Method getter = (Method) getters.get(property);
            Method setter = (Method) setters.get(property);
            if (getter == null || setter == null) {
                m_forwards.put(m, subjectMethod(m));
            } else if (passthrough && m_subject != null
                       && ReflectionHelper.hasSuchMethod(m_subject.getClass(), getter)
                       && ReflectionHelper.hasSuchMethod(m_subject.getClass(), setter)) {
                m_forwards.put(m, subjectMethod(m));
            } else if (!type(getter).equals(type(setter))) {
                throw new ProxyInstantiationException(ProxyUtils.GETSET_TYPE_MISMATCH,
                    getter + " and " + setter);
            } else if (m.getParameterTypes().length == 0) {
                m_getters.put(m, property);
                // An array of one element holds the type's default value.
                m_values.put(property, Array.get(Array.newInstance(m.getReturnType(), 1), 0));
            } else {
                m_setters.put(m, property);
            }
        }
    }

    private static boolean isAccessor(Method m, String prefix) {
        return m.getName().startsWith(prefix) && m.getName().length() > prefix.length();
    }

    /**
     * Notes <b>m</b> as the accessor of <b>property</b>. Two interfaces may
     * both declare an accessor, but with the same type only.
     */
    private static void putAccessor(Map accessed, Map accessors, String property, Method m) {
        accessed.put(m, property);
        Method other = (Method) accessors.put(property, m);
        if (other != null && !type(other).equals(type(m))) {
            throw new ProxyInstantiationException(ProxyUtils.CONFLICTING_INTERFACES,
                other + " and " + m);
        }
    }

    /** The property type of a getter or a setter. */
    private static Class type(Method m) {
        return m.getParameterTypes().length == 0 ? m.getReturnType() : m.getParameterTypes()[0];
    }

    /** The subject's public method that serves <b>m</b>. */
    private Method subjectMethod(Method m) {
        if (m_subject != null && ReflectionHelper.hasSuchMethod(m_subject.getClass(), m)) {
            try {
                return m_subject.getClass().getMethod(m.getName(), m.getParameterTypes());
            } catch (NoSuchMethodException e) {
                // hasSuchMethod has found it
            }
        }
        throw new ProxyInstantiationException(ProxyUtils.METHOD_NOT_SUPPORTED, m.toString());
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (m_getters.containsKey(method)) {
            return m_values.get(m_getters.get(method));
        }
        if (m_setters.containsKey(method)) {
            m_values.put(m_setters.get(method), args[0]);
            return null;
        }
        Method target = (Method) m_forwards.get(method);
        if (target == null) {
            // equals, hashCode and toString of Object: the proxy is only equal to itself
            if (method.getName().equals("equals")) {
                return Boolean.valueOf(proxy == args[0]);
            } else if (method.getName().equals("hashCode")) {
                return Integer.valueOf(System.identityHashCode(proxy));
            }
            return "bean " + m_values;
        }
        try {
            return target.invoke(m_subject, args);
        } catch (IllegalAccessException e) {
            throw new ProxyInstantiationException(ProxyUtils.FALLBACK_ACCESS_IMPOSSIBLE, target.toString());
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
