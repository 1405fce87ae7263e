// Plain stand-in of the console host's API: the failure of a directory service call, with its error code.
package com.novell.admin.common.exceptions;

import com.novell.application.console.snapin.SnapinException;

public class SPIException extends SnapinException
{
    public SPIException() { }
    public SPIException(String msg) { super(msg); }
    public SPIException(String msg, int errorCode) { super(msg, errorCode); }
}
