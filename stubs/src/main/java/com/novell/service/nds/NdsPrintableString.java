// Plain stand-in of the directory service: a printable string (syntax 4).
package com.novell.service.nds;

public class NdsPrintableString extends NdsString
{
    public NdsPrintableString(String value) { super(4, value, false); }

    public String getPrintableString() { return value; }
}
