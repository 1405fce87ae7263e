// Plain stand-in of the console host's API: thrown when a namespace has no object by a name.
package com.novell.application.console.snapin;

public class ObjectNotFoundException extends SnapinException
{
    public ObjectNotFoundException() { super("Object not found"); }
}
