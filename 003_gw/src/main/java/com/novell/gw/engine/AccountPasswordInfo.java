package com.novell.gw.engine;

/**
 * There are no getters, so once built the values can't be read back from Java code here.
 */
public class AccountPasswordInfo
{
	private String userName;
	private String password;
	/**
	 * save is never read in Java, hence the unused suppression.
	 */
	@SuppressWarnings("unused")
	private boolean save;

	/**
	 * Creates an AccountPasswordInfo object
	 * 
	 * @param userName User name to pass from engine
	 * @param password Password to pass from engine
	 * @param save Whether or not to save password
	 */
	public AccountPasswordInfo(String userName, String password, boolean save)
	{
		this.userName = userName;
		this.password = password;
		this.save = save;
	}
	
}
