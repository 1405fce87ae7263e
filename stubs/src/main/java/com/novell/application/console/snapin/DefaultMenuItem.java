// Plain stand-in of the console host's API: a plain menu item.
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public class DefaultMenuItem extends JMenuItem
{
}
