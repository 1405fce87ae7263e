// Plain stand-in of the console host's API: the console's help launcher for code outside a snap-in.
package com.novell.application.console.shell;

import com.novell.application.console.snapin.MainShell;

import java.awt.Component;

public class ShellStubs
{
    public static void launchHelp(String helpSet, String helpId, Component parent)
    {
        MainShell.getInstance().launchHelp(helpSet, helpId, parent);
    }
}
