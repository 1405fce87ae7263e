// Plain stand-in of the directory service: a telephone number (syntax 10).
package com.novell.service.nds;

public class NdsTelephoneNumber extends NdsString
{
    public NdsTelephoneNumber(String value) { super(10, value, false); }

    public String getTelephoneNumber() { return value; }
}
