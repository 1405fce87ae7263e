package com.novell.gw.ds.assoc;

import javax.naming.NamingException;

/**
	This class provides information about the change in InternetAddress.
	The mapper  is communicating with the lower layers that the internet address
	of the entry has changed.
 */
public class ChangeINetAddressException extends NamingException
{
	private String newAddress;
	private String oldAddress;

	/**
	 * Both addresses are stored unchecked and may be null. No message text is passed to
	 * NamingException.
	 */
	public ChangeINetAddressException(String oldAddress, String newAddress)
	{
		this.newAddress = newAddress;
		this.oldAddress = oldAddress;
	}

	public String getNewAddress()
	{
		return newAddress;
	}

	public String getOldAddress()
	{
		return oldAddress;
	}
}
