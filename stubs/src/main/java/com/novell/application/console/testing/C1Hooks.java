// Plain stand-in of the console host's API: where windows register for a test driver; none runs against the stand-in.
package com.novell.application.console.testing;

import java.awt.Window;

public class C1Hooks
{
    public static void registerWindow(Window w)
    {
    }
}
