// Plain stand-in of the console host's API: an object entry enumeration over a vector.
package com.novell.application.console.snapin;

import java.util.Vector;

public class DefaultObjectEntryEnumeration implements ObjectEntryEnumeration
{
    private final Vector entries;
    private int index;

    public DefaultObjectEntryEnumeration(Vector entries)
    {
        this.entries = entries;
    }

    public boolean hasMoreElements() { return index < entries.size(); }
    public Object nextElement() { return next(); }
    public ObjectEntry next() { return (ObjectEntry)entries.elementAt(index++); }
}
