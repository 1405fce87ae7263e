// Plain stand-in of the console host's API: tells which objects are selected now, and in which pane.
package com.novell.application.console.snapin;

import java.util.EventObject;

public class ShellSelectionEvent extends EventObject
{
    private final int focusState;

    public ShellSelectionEvent(ObjectEntryCollection selections, int selectionType, int focusState)
    {
        super(selections);
        this.focusState = focusState;
    }

    public ObjectEntryCollection getSelections() { return (ObjectEntryCollection)getSource(); }
    public int getFocusState() { return focusState; }
}
