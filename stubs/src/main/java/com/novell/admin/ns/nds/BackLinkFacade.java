// Plain stand-in of the directory service: a back link value: object name and remote id.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class BackLinkFacade extends Facade
{
    public BackLinkFacade(ValueList list) { super(list); }

    public static ValueList createValueList(String objectName, int remoteId) { return list(objectName, remoteId); }

    public String getObjectName() { return str(0); }
    public int getRemoteId() { return (int)num(1); }
}
