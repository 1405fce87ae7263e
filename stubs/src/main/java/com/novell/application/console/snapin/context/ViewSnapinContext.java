// Plain stand-in of the console host's API: a view snap-in's context: the container it shows.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntry;

public class ViewSnapinContext extends SnapinContext
{
    private final ObjectEntry entry;

    public ViewSnapinContext(ObjectEntry entry) { this.entry = entry; }

    public ObjectEntry getObjectEntry() { return entry; }
}
