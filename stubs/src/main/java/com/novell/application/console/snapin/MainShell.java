// Plain stand-in of the console host's API: the one shell of the running console.
package com.novell.application.console.snapin;

public class MainShell extends Shell
{
    private static MainShell instance;

    public static synchronized MainShell getInstance()
    {
        if (instance == null)
            instance = new MainShell();
        return instance;
    }
}
