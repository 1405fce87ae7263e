// Plain stand-in of the console host's API: a snap-in that adds one component to the toolbar.
package com.novell.application.console.snapin;

import java.awt.Component;

public interface ToolBarSnapin extends Snapin
{
    Component getToolBarItem();
}
