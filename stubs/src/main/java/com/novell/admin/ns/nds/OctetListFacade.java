// Plain stand-in of the directory service: an octet list value.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.ValueList;

public class OctetListFacade extends Facade
{
    public OctetListFacade(ValueList list) { super(list); }

    public static ValueList createValueList(byte[][] octets) { return list((Object)octets); }

    public byte[][] getOctets()
    {
        ValueList l = (ValueList)part(0);
        byte[][] b = new byte[l.size()][];
        for (int i = 0; i < b.length; i++)
            b[i] = ((HexValue)l.getComponent(i)).getValue();
        return b;
    }
}
