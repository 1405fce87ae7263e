// Plain stand-in of the console host's API: thrown by a listener to stop a pending operation; a namespace call that was vetoed fails with it.
package com.novell.application.console.snapin;

import com.novell.admin.common.exceptions.SPIException;

public class SnapinVetoException extends SPIException
{
    private final SnapinEvent event;

    public SnapinVetoException(String msg, SnapinEvent event)
    {
        super(msg);
        this.event = event;
    }

    public Object getSource() { return event; }
}
