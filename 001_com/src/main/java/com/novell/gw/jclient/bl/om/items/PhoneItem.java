/*
 * Edits a phone message by forwarding each get and set to the wrapped native message held by the
 * base class. The only logic of its own is getWideSubject, which joins a label for each call flag
 * that is set into one comma-separated line.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.message.IPhoneMessage;
import com.novell.gw.jclient.application.resources.StringResources;

public class PhoneItem extends AbstractItem<IPhoneMessage>
{
	public PhoneItem(IPhoneMessage messageObject)
	{
		super(messageObject);

	}

	protected PhoneItem()
	{

	}

	public String getCaller()
	{
		return this.nativeItem.getCaller();
	}

	public void setCaller(String caller)
	{
		this.nativeItem.setCaller(caller);
	}

	public String getCompany()
	{
		return this.nativeItem.getCompany();
	}

	public void setCompany(String company)
	{
		this.nativeItem.setCompany(company);
	}

	public String getPhone()
	{
		return this.nativeItem.getPhoneNumber();
	}

	public void setPhone(String phone)
	{
		this.nativeItem.setPhoneNumber(phone);
	}

	public boolean isTelephoned()
	{
		// These comparisons with true return the native flag unchanged; they behave the same as
		// the plain returns in the other getters.
		if (this.nativeItem.getCalled() == true)
			return true;
		return false;
	}

	public void setTelephoned(boolean telephoned)
	{
		this.nativeItem.setCalled(telephoned);
	}

	public boolean isWillCallAgain()
	{
		return this.nativeItem.getWillCall();
	}

	public void setWillCallAgain(boolean willCallAgain)
	{
		this.nativeItem.setWillCall(willCallAgain);
	}

	public boolean isWantsToSeeYou()
	{
		return this.nativeItem.getWantsToSeeYou();
	}

	public void setWantsToSeeYou(boolean wantsToSeeYou)
	{
		this.nativeItem.setWantsToSeeYou(wantsToSeeYou);
	}

	public boolean isUrgent()
	{
		if (this.nativeItem.getUrgent() == true)
			return true;
		return false;
	}

	public void setUrgent(boolean urgent)
	{
		this.nativeItem.setUrgent(urgent);
	}

	public boolean isPleaseCall()
	{
		return this.nativeItem.getPleaseCall();
	}

	public void setPleaseCall(boolean pleaseCall)
	{
		this.nativeItem.setPleaseCall(pleaseCall);
	}

	public boolean isReturnedYourCall()
	{
		if (this.nativeItem.getReturnedYourCall() == true)
			return true;
		return false;
	}

	public void setReturnedYourCall(boolean returnedYourCall)
	{
		this.nativeItem.setReturnedYourCall(returnedYourCall);
	}

	public boolean isCameToSeeYou()
	{
		if (this.nativeItem.getCameToSeeYou() == true)
			return true;
		return false;
	}

	public void setCameToSeeYou(boolean cameToSeeYou)
	{
		this.nativeItem.setCameToSeeYou(cameToSeeYou);
	}

	/**
	 * Labels are added in a fixed order: telephoned, please call, will call again, returned your
	 * call, wants to see you, came to see you, urgent. With only telephoned and urgent set, the
	 * result is the TELEPHONED label, a comma and space, then the URGENT label. With no flag set,
	 * the result is an empty string.
	 */
	public String getWideSubject()
	{
		StringBuffer buffer = new StringBuffer();
		if (isTelephoned() == true)
			appendSubject(buffer, StringResources.TELEPHONED);
		if (isPleaseCall() == true)
			appendSubject(buffer, StringResources.PLEASE_CALL);
		if (isWillCallAgain() == true)
			appendSubject(buffer, StringResources.WILL_CALL_AGAIN);
		if (isReturnedYourCall() == true)
			appendSubject(buffer, StringResources.RETURNED_YOUR_CALL);
		if (isWantsToSeeYou() == true)
			appendSubject(buffer, StringResources.WANTS_TO_SEE_YOU);
		if (isCameToSeeYou() == true)
			appendSubject(buffer, StringResources.CAME_TO_SEE_YOU);
		if (isUrgent() == true)
			appendSubject(buffer, StringResources.URGENT);
		return buffer.toString();
	}

	/**
	 * Adds the comma separator only when the buffer already has text, so the result never starts
	 * with a separator.
	 */
	private static void appendSubject(StringBuffer buffer, String subject)
	{
		int len = buffer.length();
		if (len > 0)
		{
			buffer.append(", ");
			buffer.append(subject);
		}
		else
			buffer.append(subject);
	}

	@Override
	public String getType()
	{
		// The fixed type name reported for phone messages.
		return "Phone";
	}
}
