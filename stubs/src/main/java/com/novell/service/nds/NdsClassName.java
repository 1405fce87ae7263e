// Plain stand-in of the directory service: an object class name (syntax 20).
package com.novell.service.nds;

public class NdsClassName extends NdsString
{
    public NdsClassName(String value) { super(20, value, true); }

    public String getClassName() { return value; }
}
