package org.fennolio.tools.reflection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
* This class implements the <code>InvocationHandler</code> to be used within
* a proxy object that implements the visitor pattern. With this class, adding
* the accept interface to the objects having to be visited is not necessary.
*
* <p>A call of the accept-method on the proxy invokes the visit-method of the
* given visitor whose parameter type equals the visit-type, passing the proxy.
* All other calls are forwarded to the subject.</p>
*/



public class VisitorProxyInvocationHandler
               implements InvocationHandler
{
  private Class m_visitorInterface;
  private Class m_visitType;
  private Class m_acceptInterface;
 
  private Method m_visitMethod;
  private Method m_acceptMethod;
 
  private Object m_subject;
 
  /**
  * Creates the handler and checks the accept and visitor interfaces.
  *
  * @param subject the subject an accept-interface is to be provided for.
  * @param visitType the type to be visited.
  * @param visitorInterface the interface defining the visitor to
  *                         be implemented to visit the subject.
  * @param acceptInterface the interface that is to be used as the
  *                        generated accept-interface.
  */
 
  public VisitorProxyInvocationHandler(Object subject,
                                       Class visitType,
                                       Class visitorInterface,
                                       Class acceptInterface)
  {
    // Fields are assigned before any check because the error helpers read them to build their
    // messages.
    m_subject          = subject;
    m_visitType        = visitType;
    m_visitorInterface = visitorInterface;
    m_acceptInterface  = acceptInterface;
   
    // check, whether the accept interface really supports the visitor
    // connection protocol
   
    Method[] acceptMethods = acceptInterface.getMethods();
   
    // getMethods also counts methods inherited from super-interfaces. acceptInterfaceInvalid
    // always throws, so the later checks run only on input that passed the earlier ones.
    if (acceptMethods.length != 1) acceptInterfaceInvalid();
   
    if (acceptMethods[0].getReturnType() != Void.TYPE) acceptInterfaceInvalid();
   
    Class[] acceptParams = acceptMethods[0].getParameterTypes();
    // The single parameter must be exactly the visitor interface, not a subtype or supertype of
    // it.
    if (acceptParams.length != 1 || !visitorInterface.equals(acceptParams[0]))
      acceptInterfaceInvalid();
   
    m_acceptMethod = acceptMethods[0];
   
    // if we're still with us...: check the visitor interface for
    // compliance
   
    // all methods in the visitor interface must comply to
    // being visit-methods.
   
    Method[] visitMethods = visitorInterface.getMethods();
   
    boolean foundVisitType = false;
   
    if (visitMethods.length < 1) acceptInterfaceInvalid();
   
    // The first method's name is the reference that every other visit method must share.
    String visitMethodName = visitMethods[0].getName();
   
    for (int i = 0; i < visitMethods.length; i++)
    {
      if (!visitMethods[i].getName().equals(visitMethodName))
                      visitInterfaceInvalid();
       
      if (!visitMethods[i].getReturnType().equals(Void.TYPE))
                      visitInterfaceInvalid();
       
      if (visitMethods[i].getParameterTypes().length != 1)
                      visitInterfaceInvalid();
     
      /* ok, it's at least something like a visit-method */
     
      Class paramType = visitMethods[i].getParameterTypes()[0];
     
      // Requires an exact type match; a visit method for a supertype of visitType is not chosen.
      if (paramType.equals(visitType)) {
        foundVisitType = true;
        m_visitMethod = visitMethods[i];
      }
     
    }
   
    // At least one visit method must take exactly visitType.
    if (!foundVisitType) visitInterfaceInvalid();
  }
 
  private void debug() {
    System.err.println("subject: <" + m_subject + ">, type: <" + m_subject.getClass().getName() + ">");
    System.err.println("visit-type: " + m_visitType);
    System.err.println("visitor-interface: " + m_visitorInterface);
    System.err.println("accept-interface: " + m_acceptInterface);
  }
 
  private void visitInterfaceInvalid()
  {
    throw new ProxyInstantiationException(ProxyUtils.INVALID_INTERFACE,
              "Visitor interface '" + m_visitorInterface.getName() +
              "' invalid. Expected " +
              "only methods with same name, return type void, taking " +
              "one parameter with at least one of the parameter types" +
              " equals the visit-type specified: '" + m_visitType + "'.");
  }
 
  private void acceptInterfaceInvalid()
  {
    throw new ProxyInstantiationException(ProxyUtils.INVALID_INTERFACE,
              "Accept interface '" + m_acceptInterface.getName() +
              "' doesn't have exactly one" +
              " method with return type 'void' taking exactly one " +
              "parameter of type '" + m_visitorInterface.getName() + "'.");
  }
 
  /**
  * This method describes the invocation of an arbitrary method, and in
  * particular described is the acceptance of an arbitrary visitor.
  * On acceptance, the visit-method is invoked on the visitor with the
  * proxy as argument; any other method is invoked on the subject.
  */
 
 
  public Object invoke(Object proxy,
                       Method method,
                       Object[] args)
    throws Throwable
  {
    // Method.equals compares declaring class, name, parameter types and return type, so only calls
    // through the accept interface's method match here.
    try {
      if (method.equals(m_acceptMethod)) {
        // args[0] is the visitor. It is given the proxy rather than the subject, so its further
        // calls come back through this handler.
        m_visitMethod.invoke(args[0],new Object[] { proxy });
        return null; // it is a void method
      } else {
       return method.invoke(m_subject,args);
      }
    } catch (InvocationTargetException e) {
      // the visitor's or the subject's own exception is thrown as it is
      throw e.getTargetException();
    }
   
  }
 
}
