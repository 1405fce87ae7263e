// Plain stand-in of the directory service: an access control value: protected attribute, trustee and privileges.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class ObjectACLFacade extends Facade
{
    public ObjectACLFacade(ValueList list) { super(list); }

    public static ValueList createValueList(String protectedAttrName, String subjectName, long privileges)
    {
        return list(protectedAttrName, subjectName, privileges);
    }

    public String getProtectedAttrName() { return str(0); }
    public String getSubjectName() { return str(1); }
    public long getPrivileges() { return num(2); }
}
