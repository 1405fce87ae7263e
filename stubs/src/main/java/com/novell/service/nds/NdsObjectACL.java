// Plain stand-in of the directory service: one access control entry: a trustee's privileges to an attribute (syntax 17).
package com.novell.service.nds;

public class NdsObjectACL extends NdsValue
{
    private final String protectedAttrName, subjectName;
    private final long privileges;

    public NdsObjectACL(String protectedAttrName, String subjectName, long privileges)
    {
        super(17);
        this.protectedAttrName = protectedAttrName;
        this.subjectName = subjectName;
        this.privileges = privileges;
    }

    public String getProtectedAttrName() { return protectedAttrName; }
    public String getSubjectName() { return subjectName; }
    public long getPrivileges() { return privileges; }

    Object[] parts() { return new Object[] { protectedAttrName, subjectName, Long.valueOf(privileges) }; }
}
