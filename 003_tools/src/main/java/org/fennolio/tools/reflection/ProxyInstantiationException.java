/*
 * Unchecked exception with an optional error key: the keyed constructor stores it and prefixes it
 * to the message, otherwise getType returns "UNKNOWN".
 */
package org.fennolio.tools.reflection;

public class ProxyInstantiationException extends RuntimeException {

    private String m_errorType = "UNKNOWN";

    public ProxyInstantiationException(String msg) {
        super(msg);
    }
    
    public ProxyInstantiationException(String errorKey, String msg) {
        super(errorKey + " " + msg);
        m_errorType = errorKey;
    }
    
    public String getType() {
        return m_errorType;
    }
    
}
