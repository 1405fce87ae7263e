package com.novell.gw.admin.common;

/**
 * Interface for the Log that is used for error reporting.
 *
 */

public interface ErrorLog
{
}
