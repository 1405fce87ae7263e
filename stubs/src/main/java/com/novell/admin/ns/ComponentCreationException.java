// Plain stand-in of the directory service: a value or object that could not be made from what was given.
package com.novell.admin.ns;

public class ComponentCreationException extends RuntimeException
{
    public ComponentCreationException(String msg) { super(msg); }
}
