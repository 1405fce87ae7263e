// Plain stand-in of the directory service: a distinguished name (syntax 1).
package com.novell.service.nds;

public class NdsDistinguishedName extends NdsString
{
    public NdsDistinguishedName(String value) { super(1, value, true); }

    public String getDistinguishedName() { return value; }
}
