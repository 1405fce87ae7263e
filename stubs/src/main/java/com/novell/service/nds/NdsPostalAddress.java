// Plain stand-in of the directory service: the lines of a postal address (syntax 18).
package com.novell.service.nds;

public class NdsPostalAddress extends NdsValue
{
    private final String[] lines;

    public NdsPostalAddress(String[] lines) { super(18); this.lines = lines; }

    public String[] getPostalAddress() { return lines; }

    Object[] parts() { return lines; }
}
