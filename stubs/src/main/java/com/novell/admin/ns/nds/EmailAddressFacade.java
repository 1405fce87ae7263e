// Plain stand-in of the directory service: an e-mail address value: address type and address.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class EmailAddressFacade extends Facade
{
    public EmailAddressFacade(ValueList list) { super(list); }

    public static ValueList createValueList(long type, String address) { return list(type, address); }

    public long getType() { return num(0); }
    public String getAddress() { return str(1); }
}
