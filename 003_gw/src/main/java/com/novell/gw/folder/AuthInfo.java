package com.novell.gw.folder;

/**
 *  The user name and password an RSS subscription folder logs in to its feed with.
 */
public class AuthInfo {
	private String userName, password;

	public AuthInfo(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
