// Plain stand-in of the console host's API: a menu snap-in's context: the selected objects.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public class MenuSnapinContext extends SnapinContext
{
    private final ObjectEntryCollection objects;

    public MenuSnapinContext(ObjectEntryCollection objects) { this.objects = objects; }

    public ObjectEntryCollection getObjectCollection() { return objects; }
}
