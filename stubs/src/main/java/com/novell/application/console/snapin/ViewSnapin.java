// Plain stand-in of the console host's API: a snap-in that shows a container's contents in the right pane.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.ViewSnapinContext;

import java.awt.Component;

public interface ViewSnapin extends Snapin
{
    Component getView(ViewSnapinContext context);
    String getViewMenuName();
    void setInactive(Component view);
    String getUniqueID();
}
