// Plain stand-in of the directory service: a value that does not fit the attribute it was given to.
package com.novell.admin.ns;

public class IncompatibleComponentException extends RuntimeException
{
    public IncompatibleComponentException(String msg) { super(msg); }
}
