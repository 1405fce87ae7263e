// Plain stand-in of the console host's API: a snap-in that adds one component to the status bar.
package com.novell.application.console.snapin;

import java.awt.Component;

public interface StatusBarSnapin extends Snapin
{
    Component getStatusBarItem();
}
