// Plain stand-in of the console host's API: tells which pane of the shell has the focus.
package com.novell.application.console.snapin;

import java.util.EventObject;

public class ShellFocusEvent extends EventObject
{
    private final int focusState;

    public ShellFocusEvent(Object source, int focusState)
    {
        super(source);
        this.focusState = focusState;
    }

    public int getFocusState() { return focusState; }
}
