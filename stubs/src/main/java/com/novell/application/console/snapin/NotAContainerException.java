// Plain stand-in of the console host's API: thrown when children are asked of a leaf object.
package com.novell.application.console.snapin;

public class NotAContainerException extends SnapinException
{
    public NotAContainerException() { super("Not a container"); }
}
