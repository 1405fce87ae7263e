// Plain stand-in of the directory service: a fax number value: parameter bit count and number.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class FaxNumberFacade extends Facade
{
    public FaxNumberFacade(ValueList list) { super(list); }

    public static ValueList createValueList(long bits, String number) { return list(bits, number); }

    public long getBits() { return num(0); }
    public String getTeleNumber() { return str(1); }
}
