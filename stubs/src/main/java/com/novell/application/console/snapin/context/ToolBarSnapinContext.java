// Plain stand-in of the console host's API: a toolbar snap-in's context: the selected objects.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public class ToolBarSnapinContext extends SnapinContext
{
    private final ObjectEntryCollection objects;

    public ToolBarSnapinContext(ObjectEntryCollection objects) { this.objects = objects; }

    public ObjectEntryCollection getObjectCollection() { return objects; }
}
