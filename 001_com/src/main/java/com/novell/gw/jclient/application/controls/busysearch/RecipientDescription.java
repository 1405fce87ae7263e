/*
 * Pairs an address-book recipient with its busy-search data: an availability code, a selected flag
 * that starts true, and a user status that starts null. Two descriptions are matched by the
 * recipient ID that ABUtils derives, not by object identity.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.api.enums.BusySearchRecipientResultUserstatus;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;

import org.apache.log4j.Logger;

public class RecipientDescription
{

	private static Logger logger = Logger.getLogger(RecipientDescription.class);

	/**
	 * Values for state; setState accepts any int without checking this range.
	 */
	public final static int AVAILABLE = 0;
	public final static int TENTATIVE = 1;
	public final static int BUSY = 2;
	public final static int OUT_OF_OFFICE = 3;
	public final static int WORKSHEDULE = 4;

	private int state = AVAILABLE;
	private boolean isSelected = true;
	private BusySearchRecipientResultUserstatus userstatus = null;

	private IRecipient recipient;

	/**
	 * Leaves the recipient null.
	 */
	public RecipientDescription()
	{
	}

	public RecipientDescription(IRecipient people)
	{
		recipient = people;
	}

	public RecipientDescription(IRecipient people, int state, boolean isSelected)
	{
		recipient = people;
		this.state = state;
		this.isSelected = isSelected;
	}

	public IRecipient getRecipient()
	{
		return recipient;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int s)
	{
		state = s;
	}

	public void setSelected(boolean sel)
	{
		isSelected = sel;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	/**
	 * Stays false while userstatus is still null, that is, until a status has been set.
	 */
	public boolean isFailed()
	{
		return BusySearchRecipientResultUserstatus.FAILED == userstatus;
	}

	public BusySearchRecipientResultUserstatus getUserstatus()
	{
		return userstatus;
	}

	public void setUserstatus(BusySearchRecipientResultUserstatus userstatus)
	{
		this.userstatus = userstatus;
	}

	/**
	 * Compares the ABUtils IDs of both recipients, so two distinct IRecipient objects for the same
	 * entry count as the same recipient.
	 */
	public boolean isSameRecipient(RecipientDescription recipientDescription)
	{
		String sourceRecipientID = ABUtils.getRecipientID(recipient);
		String destRecipientID = ABUtils.getRecipientID(recipientDescription.recipient);

		return sourceRecipientID.equals(destRecipientID);
	}
}
