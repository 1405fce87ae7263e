package com.novell.gw.jclient.rmi.one_instance;

/**
 * Error raised by the RMI client and server of the single instance handling.
 */
public class RMIException extends Exception
{
    public RMIException(String msg)
    {
        super(msg);
    }
}
