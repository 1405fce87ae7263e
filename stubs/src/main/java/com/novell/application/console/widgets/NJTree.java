// Plain stand-in of the console host's API: the console's tree.
package com.novell.application.console.widgets;

import javax.swing.JTree;

public class NJTree extends JTree
{
}
