// Plain stand-in of the console host's API: a creator snap-in's context: the container the new object goes in.
package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.context.SnapinContext;

public class CreatorSnapinContext extends SnapinContext
{
    private final ObjectEntry entry;

    public CreatorSnapinContext(ObjectEntry entry) { this.entry = entry; }

    public ObjectEntry getObjectEntry() { return entry; }
}
