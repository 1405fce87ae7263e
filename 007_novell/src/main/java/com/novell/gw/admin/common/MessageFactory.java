package com.novell.gw.admin.common;

/**
 * Callers pass a context object; its expected type is left to each implementation.
 */
public interface MessageFactory {
        
    /**
     * Build a message according to the parameters of the specified message context object.
     * <br>
     *  
     * @param msgContext Message context.
     * @return The generated message.
     */
    public String getMessage(Object msgContext);
}
