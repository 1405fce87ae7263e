// Plain stand-in of the directory service: the common part of the facades: a composite value kept as a list of parts.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

abstract class Facade
{
    private final ValueList list;

    Facade(ValueList list) { this.list = list; }

    /** Strings, numbers, byte arrays and their arrays become parts of one value list. */
    static ValueList list(Object... parts)
    {
        ValueComponent[] c = new ValueComponent[parts.length];
        for (int i = 0; i < parts.length; i++)
        {
            Object p = parts[i];
            c[i] = p instanceof ValueComponent ? (ValueComponent)p
                : p instanceof Number ? new LongValue(((Number)p).longValue())
                : p instanceof byte[] ? new HexValue((byte[])p)
                : p instanceof Object[] ? list((Object[])p)
                : new StringValue(p == null ? null : p.toString());
        }
        return new ValueList(c);
    }

    ValueComponent part(int i) { return list.getComponent(i); }
    String str(int i) { return ((StringValue)part(i)).getValue(); }
    long num(int i) { return ((LongValue)part(i)).getValue(); }
    byte[] bytes(int i) { return ((HexValue)part(i)).getValue(); }

    String[] strs(int i)
    {
        ValueList l = (ValueList)part(i);
        String[] s = new String[l.size()];
        for (int k = 0; k < s.length; k++)
            s[k] = ((StringValue)l.getComponent(k)).getValue();
        return s;
    }
}
