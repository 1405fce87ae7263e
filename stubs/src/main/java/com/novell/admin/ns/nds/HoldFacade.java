// Plain stand-in of the directory service: a hold value: subject object and amount.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class HoldFacade extends Facade
{
    public HoldFacade(ValueList list) { super(list); }

    public static ValueList createValueList(String subject, int amount) { return list(subject, amount); }

    public String getSubject() { return str(0); }
    public int getAmount() { return (int)num(1); }
}
