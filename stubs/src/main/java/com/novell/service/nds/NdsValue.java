// Plain stand-in of the directory service: the common part of the value classes: equality and text from their parts.
package com.novell.service.nds;

import java.util.Arrays;

abstract class NdsValue implements NdsAttributeValue
{
    private final int syntaxId;

    NdsValue(int syntaxId) { this.syntaxId = syntaxId; }

    public int getNdsSyntaxId() { return syntaxId; }

    abstract Object[] parts();

    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && Arrays.deepEquals(parts(), ((NdsValue)o).parts());
    }

    public int hashCode() { return Arrays.deepHashCode(parts()); }

    public String toString()
    {
        Object[] p = parts();
        return p.length == 1 && !(p[0] instanceof Object[]) && !(p[0] instanceof byte[]) ? String.valueOf(p[0]) : Arrays.deepToString(p);
    }
}
