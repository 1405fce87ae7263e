// Plain stand-in of the directory service: a typed name value: object, level and interval.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class TypedNameFacade extends Facade
{
    public TypedNameFacade(ValueList list) { super(list); }

    public static ValueList createValueList(String object, int level, int interval) { return list(object, level, interval); }

    public String getObject() { return str(0); }
    public int getLevel() { return (int)num(1); }
    public int getInterval() { return (int)num(2); }
}
