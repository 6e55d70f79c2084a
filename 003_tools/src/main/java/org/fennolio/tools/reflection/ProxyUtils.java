/*
 * Builds java.lang.reflect.Proxy instances. For a subject, every interface of its class and of the
 * extra interfaces is gathered through ReflectionHelper and deduplicated. The merged interfaces
 * go, together with a BeanInvocationHandler or VisitorProxyInvocationHandler, to
 * Proxy.newProxyInstance using this class's loader. The string constants are ready-made error
 * messages.
 */
package org.fennolio.tools.reflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

public class ProxyUtils {
    
    public static final String INTERFACE_EXPECTED = "Interface instead of class expected.";
    public static final String INVALID_INTERFACE = "Invalid interface for proxy.";
    public static final String GETSET_TYPE_MISMATCH = "Type mismatch: get- and set-method use different types.";
    public static final String CONFLICTING_INTERFACES = "Conflicting interfaces violating java class constraints.";
    public static final String INDEXED_PROPERTIES_NOT_SUPPORTED = "Indexed bean properties can not be imlemented by proxy.";
    public static final String METHOD_NOT_SUPPORTED = "Method not supported by subject or fallback subject (if existent).";
    public static final String FALLBACK_ACCESS_IMPOSSIBLE = "Fallback due to access restriction impossible.";
    
    
    /**
     * Only the subject's interfaces and acceptInterface go into the proxy; visitType and
     * visitorInterface are passed only to the handler.
     */
    public static Object visitableProxy(Object subject, Class visitType, Class visitorInterface, Class acceptInterface) {
        
        InvocationHandler handler = new VisitorProxyInvocationHandler(subject, visitType, visitorInterface, acceptInterface);
        Class [] ifs = mergeInterfaces (new Class[] {subject.getClass(), acceptInterface});
        return java.lang.reflect.Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(), ifs, handler);
    }
    
    /**
     * Returns a <code>Proxy</code> instance which implements all interfaces of
     * the <b>subject</b>'s class together with the given <b>beanInterface</b>.
     * Calls are handled by a {@link BeanInvocationHandler} wrapping the
     * <b>subject</b>, with passthrough enabled.
     * @param subject the concrete subject
     * @param beanInterface the additional bean interface the proxy has to
     *        fullfill
     * @return the proxy instance
     */
    public static Object addBeanImplementation(Object subject, Class beanInterface) {
        
        // The single-interface and array forms without a flag default to passthrough true.
        return addBeanImplementation(subject, new Class[]{beanInterface}, true);
    }
    
    public static Object addBeanImplementation(Object subject, Class beanInterface, boolean passthrough) {
        
        return addBeanImplementation(subject, new Class[]{beanInterface}, passthrough);
    }
    
    public static Object addBeanImplementation(Object subject, Class [] beanInterfaces) {
        
        return addBeanImplementation(subject, beanInterfaces, true); 
    }
    
    public static Object addBeanImplementation(Object subject, Class [] beanInterfaces, boolean passthrough) {
        
    	// add the subjects interfaces
    	Class [] classes = new Class[beanInterfaces.length + 1];
    	// Slot 0 holds the subject's concrete class, not an interface, so the array must pass
    	// through mergeInterfaces before it reaches Proxy, which accepts only interfaces.
    	classes[0] = subject.getClass();
    	System.arraycopy(beanInterfaces, 0, classes, 1, beanInterfaces.length);
    	
    	classes = mergeInterfaces(classes);
        InvocationHandler h = new BeanInvocationHandler(subject, classes, passthrough);
        // Proxy.newProxyInstance throws IllegalArgumentException if this class loader cannot see
        // one of the interfaces.
        return java.lang.reflect.Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(), classes, h);
    }
    
    public static Object getBeanImplementation(Class beanInterface) {
        return getBeanImplementation(new Class[]{beanInterface});
    }
  
    public static Object getBeanImplementation(Class [] beanInterfaces) {
        
        // There is no subject and passthrough is off, and the interfaces are not merged. The
        // caller must therefore pass distinct interfaces, because Proxy rejects duplicates and
        // classes.
        InvocationHandler h = new BeanInvocationHandler(null, beanInterfaces, false);
        return java.lang.reflect.Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(), beanInterfaces, h);
    }
    
    //////////////////////////////////////////////////////////////////
    // Private and/or inner
    //////////////////////////////////////////////////////////////////
    
    private static Class [] mergeInterfaces(Class [] classes) {
        
    	// The set removes interfaces reached from more than one input, since Proxy rejects
    	// duplicates. As a result, the order of interfaces in the array follows HashSet iteration,
    	// not the input order.
    	Set set = new HashSet();
    	for (int i = 0; i < classes.length; i++) 
    		set.addAll(ReflectionHelper.getAllInterfacesAsSet(classes[i]));
    	
    	Class [] ifs = new Class[set.size()];
    	set.toArray(ifs);
    	return ifs;
    }
    
}
