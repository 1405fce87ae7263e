// Plain stand-in of the console host's API: where a snap-in was started from.
package com.novell.application.console.snapin.context;

public class SnapinContext
{
}
