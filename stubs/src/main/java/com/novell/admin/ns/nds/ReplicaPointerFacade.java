// Plain stand-in of the directory service: a replica pointer value: server, replica type and number, address count and hint.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class ReplicaPointerFacade extends Facade
{
    public ReplicaPointerFacade(ValueList list) { super(list); }

    public static ValueList createValueList(String serverName, int replicaType, int replicaNumber, int count, NetAddressFacade hint)
    {
        return list(serverName, replicaType, replicaNumber, count, list(hint.getAddressType(), hint.getAddress()));
    }

    public String getServerName() { return str(0); }
    public int getReplicaType() { return (int)num(1); }
    public int getReplicaNumber() { return (int)num(2); }
    public int getCount() { return (int)num(3); }
    public NetAddressFacade getNetworkAddressHint() { return new NetAddressFacade((ValueList)part(4)); }
}
