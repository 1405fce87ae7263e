// Plain stand-in of the directory service: a path value: name space type, volume and path.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class PathFacade extends Facade
{
    public PathFacade(ValueList list) { super(list); }

    public static ValueList createValueList(int type, String volume, String path) { return list(type, volume, path); }

    public int getType() { return (int)num(0); }
    public String getVolume() { return str(1); }
    public String getPath() { return str(2); }
}
