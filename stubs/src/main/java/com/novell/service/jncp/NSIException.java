// Plain stand-in of the directory service: a failure reported by the directory client.
package com.novell.service.jncp;

public class NSIException extends RuntimeException
{
    public NSIException(String msg) { super(msg); }
}
