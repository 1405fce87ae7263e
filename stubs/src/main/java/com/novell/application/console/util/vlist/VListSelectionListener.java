// Plain stand-in of the console host's API: hears a VList's selection change.
package com.novell.application.console.util.vlist;

public interface VListSelectionListener
{
    void selectionChanged(VListSelectionEvent event);
}
