/*
 * Holds a password together with a CASA single-sign-on flag, both set only through the
 * constructor.
 */
package com.novell.gw.engine;

public class AuthInfoCasa
{
	private String sPassword;
	private boolean bUseCASASingleSignOn;
	
	public AuthInfoCasa(String sPassword, boolean bUseCASASingleSignOn)
	{
		this.sPassword = sPassword;
		this.bUseCASASingleSignOn = bUseCASASingleSignOn;
	}
}
