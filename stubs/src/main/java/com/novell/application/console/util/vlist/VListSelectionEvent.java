// Plain stand-in of the console host's API: tells a VList's selection changed.
package com.novell.application.console.util.vlist;

import java.util.EventObject;

public class VListSelectionEvent extends EventObject
{
    public VListSelectionEvent(Object source) { super(source); }
}
