// Plain stand-in of the console host's API: an event that a snap-in or the shell posts, named by a string.
package com.novell.application.console.snapin;

import java.util.EventObject;

public class SnapinEvent extends EventObject
{
    private final String event;

    public SnapinEvent(Object source, String event)
    {
        super(source);
        this.event = event;
    }

    public String getEvent() { return event; }
}
