// Plain stand-in of the directory service: a failure reported by the directory itself, e.g. an object not in the tree.
package com.novell.service.jncp;

public class NDSException extends NSIException
{
    public NDSException(String msg) { super(msg); }
}
