// Plain stand-in of the directory service: a numeric string (syntax 5).
package com.novell.service.nds;

public class NdsNumericString extends NdsString
{
    public NdsNumericString(String value) { super(5, value, false); }

    public String getNumericString() { return value; }
}
