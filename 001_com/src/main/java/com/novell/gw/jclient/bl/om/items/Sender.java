package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

/**
 * Holds the display text and e-mail address of a sender.
 */
public class Sender
{
	private String displayText;
	private String emailAddress;

	public Sender(String displayText, String emailAddress)
	{
		this.displayText = displayText;
		this.emailAddress = emailAddress;
	}

	public String getDisplayText()
	{
		return this.displayText;
	}

	public String getEmailAddress()
	{
		return this.emailAddress;
	}

	/**
	 * Creates a new recipient from the sender's e-mail address and display text.
	 * @return the new recipient
	 */
	public IRecipient getRecipient()
	{
		// Builds a new recipient on each call and caches nothing. The address is passed first and
		// the display text second.
		return APIAbWrapperManager.createRecipient(APIAbWrapperManager.createAddress(this.emailAddress, this.displayText));
	}
}
