// Plain stand-in of the directory service: a time stamp value: seconds, replica and event.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class TimeStampFacade extends Facade
{
    public TimeStampFacade(ValueList list) { super(list); }

    public static ValueList createValueList(int seconds, int replica, int event) { return list(seconds, replica, event); }

    public int getSeconds() { return (int)num(0); }
    public int getReplica() { return (int)num(1); }
    public int getEvent() { return (int)num(2); }
}
