// Plain stand-in of the console host's API: hears which pane of the shell has the focus.
package com.novell.application.console.snapin;

public interface ShellFocusListener
{
    void focusChanged(ShellFocusEvent event);
}
