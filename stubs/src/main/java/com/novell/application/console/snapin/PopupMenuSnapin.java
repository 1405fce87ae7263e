// Plain stand-in of the console host's API: a snap-in that adds items to an object's popup menu.
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public interface PopupMenuSnapin extends Snapin
{
    JMenuItem[] getMenuItems();
    String getMenuLocation();
}
