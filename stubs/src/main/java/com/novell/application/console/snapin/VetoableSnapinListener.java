// Plain stand-in of the console host's API: hears pending shell operations and may stop them.
package com.novell.application.console.snapin;

public interface VetoableSnapinListener
{
    void vetoableSnapinListener(SnapinEvent event) throws SnapinVetoException;
}
