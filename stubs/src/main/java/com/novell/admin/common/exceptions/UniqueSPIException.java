// Plain stand-in of the console host's API: a directory service failure that names one object that already exists.
package com.novell.admin.common.exceptions;

public class UniqueSPIException extends SPIException
{
    public UniqueSPIException(String msg, int errorCode) { super(msg, errorCode); }
}
