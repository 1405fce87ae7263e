// Plain stand-in of the directory service: a case-exact string (syntax 2).
package com.novell.service.nds;

public class NdsCaseExactString extends NdsString
{
    public NdsCaseExactString(String value) { super(2, value, false); }

    public String getCaseExactString() { return value; }
}
