package com.novell.gw.admin.common;

/**
 * Interface to handle the conversion of an Exception object into an 
 * ErrorDescription object.
 *
 */   
public interface ErrorInterpreter
{

    /**
     * Takes the Exception object that is to be handled and returns an 
     * ErrorDescription populated with a translated message describing the
     * error, as well as the Exception message.
     *
     * @param ex Exception object that is to be handled.
     * @return Object that defines the error.
     */   
    ErrorDescription getErrorDescription(Exception ex);

    /**
     * Must return true before getErrorDescription is called, because implementations cast to the
     * accepted type.
     */
    boolean handles(Exception ex);

}
