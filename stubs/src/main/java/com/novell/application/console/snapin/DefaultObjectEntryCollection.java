// Plain stand-in of the console host's API: an object entry collection over a vector.
package com.novell.application.console.snapin;

import java.util.Vector;

public class DefaultObjectEntryCollection implements ObjectEntryCollection
{
    private final Vector entries = new Vector();

    public DefaultObjectEntryCollection() { }

    public DefaultObjectEntryCollection(ObjectEntry entry)
    {
        addEntry(entry);
    }

    public void addEntry(ObjectEntry entry) { entries.addElement(entry); }

    /** Adds the entry; when asked, only if it is not in the collection yet. */
    public void addEntry(ObjectEntry entry, boolean unique)
    {
        if (!unique || !entries.contains(entry))
            entries.addElement(entry);
    }

    public ObjectEntryEnumeration elements() { return new DefaultObjectEntryEnumeration((Vector)entries.clone()); }
    public ObjectEntry getFirstElement() { return entries.isEmpty() ? null : (ObjectEntry)entries.elementAt(0); }
    public boolean hasMultipleElements() { return entries.size() > 1; }
    public boolean hasSingleElement() { return entries.size() == 1; }
    public boolean hasSomeElements() { return !entries.isEmpty(); }
    public boolean hasNoElements() { return entries.isEmpty(); }
}
