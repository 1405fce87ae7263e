package com.novell.gw.engine;

/**
 * The RestoreFromInfo class holds the "Restore From" path and password.
 * This is used to restore from a non-default restore area.
 */
public class RestoreFromInfo
{
	/**
	 * Plain public fields with no checks. Callers fill in both before use.
	 */
	public String sRestoreFromPath;
	public String sPassword;
}
