// Plain stand-in of the directory service: a list of case-ignored strings (syntax 6).
package com.novell.service.nds;

public class NdsCaseIgnoreList extends NdsValue
{
    private final String[] strings;

    public NdsCaseIgnoreList(String[] strings) { super(6); this.strings = strings; }

    public String[] getCaseIgnoreList() { return strings; }

    Object[] parts()
    {
        Object[] p = new Object[strings.length];
        for (int i = 0; i < p.length; i++)
            p[i] = strings[i] == null ? null : strings[i].toLowerCase();
        return p;
    }
}
