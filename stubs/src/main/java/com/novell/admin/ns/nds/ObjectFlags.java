// Plain stand-in of the directory service: the meaning of the bits of an object entry's flags.
package com.novell.admin.ns.nds;

public class ObjectFlags
{
    public static final int ALIAS = 0x1;

    public static boolean isAlias(int flags) { return (flags & ALIAS) != 0; }
}
