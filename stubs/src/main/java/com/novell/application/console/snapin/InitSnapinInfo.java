// Plain stand-in of the console host's API: what the shell hands a snap-in when it starts it.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;

public class InitSnapinInfo
{
    private final Shell shell;
    private final SnapinContext context;

    public InitSnapinInfo(Shell shell, SnapinContext context)
    {
        this.shell = shell;
        this.context = context;
    }

    public Shell getShell() { return shell; }
    public SnapinContext getSnapinContext() { return context; }
}
