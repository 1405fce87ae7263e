/*
 * List of recipient descriptions for a busy search, with queries that filter entries by copy type,
 * selection, resolution or failure, and a lookup by recipient ID. Each query walks the whole list
 * in order and returns a new list, leaving this one unchanged. Entries are added without any
 * duplicate check, so the ID lookup returns the first match.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Wrapper for the RecipientDescription List
 */


public class RecipientDescriptionsList extends ArrayList<RecipientDescription>
{
	private static Logger logger = Logger.getLogger(RecipientDescriptionsList.class);

	public RecipientDescriptionsList()
	{
		super();
	}

	/**
	 * Each given recipient goes through BusySearchUtils as AVAILABLE and selected. A null list
	 * fails with a NullPointerException at the isEmpty call.
	 */
	public RecipientDescriptionsList(List<IRecipient> recipients)
	{
		super();

		clear();

		if (recipients.isEmpty())
		{
			return;
		}
		for (IRecipient aRecipient : recipients)
		{
			BusySearchUtils.addRecipientDescriptionToList(this, aRecipient, RecipientDescription.AVAILABLE, true);
		}
	}

	/**
	 * Appends the entries in the given order with no null or duplicate checks.
	 */
	public void addAllRecipientDiscriptions(List<RecipientDescription> recipientDescriptions)
	{
		this.addAll(recipientDescriptions);
	}

	/**
	 * Keeps resolved entries whose copy type includes the given one, whether or not they are
	 * selected.
	 */
	public List<RecipientDescription> getRecipientDescriptions(RecipientCopyType recipientCopyType)
	{
		List<RecipientDescription> recipients = new ArrayList<RecipientDescription>(this.size());
		IRecipient irecipient;
		for (RecipientDescription recipientDescription : this)
		{
			irecipient = recipientDescription.getRecipient();
			if (irecipient.getCopyType().hasRecipientCopyType(recipientCopyType) && !irecipient.isUnresolved())
			{
				recipients.add(recipientDescription);
			}
		}

		return recipients;
	}

	/**
	 * Counts entries whose user status is FAILED; entries with no status yet are not counted.
	 */
	public int getFailedSize()
	{
		int failedNum = 0;
		for (RecipientDescription recipientDescription : this)
		{
			if (recipientDescription.isFailed())
			{
				failedNum += 1;
			}
		}
		return failedNum;
	}

	public List<RecipientDescription> getResolvedList()
	{
		List<RecipientDescription> irpList = new ArrayList<RecipientDescription>(this.size());
		for (RecipientDescription recipientDescription : this)
		{
			if (!recipientDescription.getRecipient().isUnresolved())
			{
				irpList.add(recipientDescription);
			}
		}

		return irpList;
	}

	/**
	 * Linear search by ABUtils ID. Returns null when no entry matches and the first match when
	 * several do.
	 */
	public RecipientDescription getRecipientDescription(IRecipient recipient)
	{
		if (recipient == null)
		{
			throw new IllegalArgumentException("recipient is null");
		}

		// check if recipient exists
		String recipientID = ABUtils.getRecipientID(recipient);
		RecipientDescription recipientDescription = null;
		for (RecipientDescription rdescription : this)
		{
			// compare recipients
			if (ABUtils.getRecipientID(rdescription.getRecipient()).equals(recipientID))
			{
				recipientDescription = rdescription;
				break;
			}
		}

		return recipientDescription;
	}

	/**
	 * Copies every entry's native recipient, including unresolved and unselected ones.
	 */
	public DistributionList getDistributionList()
	{
		DistributionList newList = new DistributionList();
		for (RecipientDescription recipientDescription : this)
		{
			newList.addRecipient(recipientDescription.getRecipient().getNativeRecipient());
		}

		return newList;
	}

	/**
	 * A null copy type matches any type, and each entry must also be selected and resolved. For
	 * example, an unselected but resolved entry is left out.
	 */
	public List<IRecipient> getSelectedRecipients(RecipientCopyType recipientcopyType)
	{
		List<IRecipient> selectedRecipients = new ArrayList<IRecipient>(this.size());
		for (RecipientDescription recipientdescription : this)
		{
			if (recipientdescription.isSelected() &&
					(recipientcopyType == null || recipientdescription.getRecipient().getCopyType().hasRecipientCopyType(recipientcopyType)) &&
					!recipientdescription.getRecipient().isUnresolved())
			{
				selectedRecipients.add(recipientdescription.getRecipient());
			}
		}
		return selectedRecipients;
	}

	/**
	 * Rejects null but not duplicates; the same recipient can be added more than once.
	 */
	public void addRecipientDescription(RecipientDescription newRecipientDescription)
	{
		if (newRecipientDescription == null)
		{
			throw new IllegalArgumentException("newRecipientDescription is null");
		}

		super.add(newRecipientDescription);
	}
}
