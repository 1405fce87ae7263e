// Plain stand-in of the console host's API: hears changes of the shell's selected objects.
package com.novell.application.console.snapin;

public interface ShellSelectionListener
{
    void selectionChanged(ShellSelectionEvent event);
}
