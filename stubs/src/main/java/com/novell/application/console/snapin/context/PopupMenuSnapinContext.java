// Plain stand-in of the console host's API: a popup menu snap-in's context: the objects the menu is for.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public class PopupMenuSnapinContext extends SnapinContext
{
    private final ObjectEntryCollection objects;

    public PopupMenuSnapinContext(ObjectEntryCollection objects) { this.objects = objects; }

    public ObjectEntryCollection getObjectCollection() { return objects; }
}
