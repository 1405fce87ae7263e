// Plain stand-in of the directory service: a network address value: address type and bytes.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class NetAddressFacade extends Facade
{
    public NetAddressFacade(ValueList list) { super(list); }

    public static ValueList createValueList(long type, byte[] address) { return list(type, address); }

    public int getAddressType() { return (int)num(0); }
    public byte[] getAddress() { return bytes(1); }
}
