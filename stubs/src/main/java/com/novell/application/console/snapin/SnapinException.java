// Plain stand-in of the console host's API: the failure a snap-in reports to the shell.
package com.novell.application.console.snapin;

public class SnapinException extends Exception
{
    private int errorCode;

    public SnapinException() { }
    public SnapinException(String msg) { super(msg); }
    public SnapinException(String msg, int errorCode) { super(msg); this.errorCode = errorCode; }

    public int getErrorCode() { return errorCode; }
}
