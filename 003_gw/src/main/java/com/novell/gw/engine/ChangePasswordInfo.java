package com.novell.gw.engine;

/**
 * Write-only holder; the fields are never read in Java, hence the unused suppressions.
 */
public class ChangePasswordInfo
{
	@SuppressWarnings("unused")
	private String oldPassword;
	@SuppressWarnings("unused")
	private String newPassword;

	/**
	 * Creates a ChangePasswordInfo object
	 * 
	 * @param oldPass Old password to pass from engine
	 * @param newPass New password to pass from engine
	 */
	public ChangePasswordInfo(String oldPass, String newPass)
	{
		oldPassword = oldPass;
		newPassword = newPass;
	}
	
}
