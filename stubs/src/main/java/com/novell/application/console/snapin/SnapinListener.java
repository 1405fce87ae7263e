// Plain stand-in of the console host's API: hears the events that snap-ins post to the shell.
package com.novell.application.console.snapin;

public interface SnapinListener
{
    void snapinListener(SnapinEvent event);
}
