/*
 * Reports a send's outcome: success, or failure with an int error code.
 */
package com.novell.gw.engine;

public interface SendCallback
{
	public void sendSucceeded();
	public void sendFailed( int error );
}
