package com.novell.gw.admin.common;

/**
 * exception naming root for Application Exceptions. the error key of an <code>ApplicationException</code>
 * is built from its class heirarchy up to the class implementing this interface.
 */

public interface ExceptionNamingRoot
{
}
