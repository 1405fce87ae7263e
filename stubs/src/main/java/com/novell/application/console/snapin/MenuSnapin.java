// Plain stand-in of the console host's API: a snap-in that adds items to the main menu.
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public interface MenuSnapin extends Snapin
{
    JMenuItem[] getMenuItems();
    String getMenuLocation();
}
