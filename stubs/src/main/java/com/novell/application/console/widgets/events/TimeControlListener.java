// Plain stand-in of the console host's API: hears a date/time control change.
package com.novell.application.console.widgets.events;

public interface TimeControlListener
{
    void timeControlChanged(TimeControlEvent e);
}
