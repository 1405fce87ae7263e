// Plain stand-in of the directory service: a case-ignored string (syntax 3).
package com.novell.service.nds;

public class NdsCaseIgnoreString extends NdsString
{
    public NdsCaseIgnoreString(String value) { super(3, value, true); }

    public String getCaseIgnoreString() { return value; }
}
