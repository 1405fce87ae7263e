// Plain stand-in of the console host's API: the console's debug output.
package com.novell.application.console.shell;

public class D
{
    public static void out(String msg) { System.err.println(msg); }
}
