// Plain stand-in of the directory service: a case-ignore list value.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class CaseIgnoreListFacade extends Facade
{
    public CaseIgnoreListFacade(ValueList list) { super(list); }

    public static ValueList createValueList(String[] strings) { return list((Object)strings); }

    public String[] getStrings() { return strs(0); }
}
