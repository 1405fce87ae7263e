// Plain stand-in of the directory service: a postal address value.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class PostalAddressFacade extends Facade
{
    public PostalAddressFacade(ValueList list) { super(list); }

    public static ValueList createValueList(String[] lines) { return list((Object)lines); }

    public String[] getLines() { return strs(0); }
}
