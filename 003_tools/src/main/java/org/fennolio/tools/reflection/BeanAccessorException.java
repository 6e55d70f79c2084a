/*
 * Unchecked exception carrying only a message, thrown when bean property access fails.
 */
package org.fennolio.tools.reflection;

public class BeanAccessorException extends RuntimeException {
    
    public BeanAccessorException(String msg) {
        super(msg);
    }
    
}
