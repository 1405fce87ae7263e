// Plain stand-in of the console host's API: tells a date/time control changed.
package com.novell.application.console.widgets.events;

import java.util.EventObject;

public class TimeControlEvent extends EventObject
{
    public TimeControlEvent(Object source) { super(source); }
}
