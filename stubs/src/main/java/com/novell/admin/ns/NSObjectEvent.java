// Plain stand-in of the directory service: the event the namespace posts when an object is deleted, renamed or moved.
package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinEvent;

public class NSObjectEvent extends SnapinEvent
{
    private final ObjectEntry entry, newEntry;

    public NSObjectEvent(Object source, String event, ObjectEntry entry, ObjectEntry newEntry)
    {
        super(source, event);
        this.entry = entry;
        this.newEntry = newEntry;
    }

    public ObjectEntry getObjectEntry() { return entry; }
    public ObjectEntry getNewObjectEntry() { return newEntry; }
}
