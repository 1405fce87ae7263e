package com.novell.gw.jclient.application.controls.popedit;

import com.novell.gw.jclient.api.interfaces.ab.IAddress;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;

import org.apache.log4j.Logger;

/**
 * List model of recipients, kept sorted by display name.
 */
class PEListModel extends AbstractListModel {

	private static Logger logger = Logger.getLogger(PEListModel.class);
	
	private List<IRecipient> recipients = new ArrayList<IRecipient>();
    private Comparator<IRecipient> peComparator = new PEComparator();

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getSize()
	 */
	public int getSize() {
		return recipients.size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	public Object getElementAt(int index) {
	    // An out-of-range index returns null instead of throwing.
	    if (index >= 0 && index < recipients.size()) {
	        return recipients.get(index);
        }
        else {
            return null;
        }
	}

	/**
	 *	Adds Recipients to the list
     *  Returns the index of the last given Recipient, or -1 if none was given
	 */
	public int addRecipients(List<IRecipient> theRecipients) {
		// Unlike addRecipient, this adds duplicates without checking.
		recipients.addAll(theRecipients);
        Collections.sort(recipients, peComparator);

        int selectedIndex = -1;

        if (!theRecipients.isEmpty()) {
            // The index is looked up after sorting, so it is the final position of the last given
            // recipient.
            selectedIndex = recipients.indexOf(theRecipients.get(theRecipients.size() - 1));
            if (selectedIndex >= 0) {
                fireIntervalAdded(this, selectedIndex, selectedIndex + 1);
            }
        }
        return selectedIndex;
	}

	/**
	 *	Adds a Recipient to the list
     *  Does nothing if Recipient already exists
	 */
	public int addRecipient(IRecipient theRecipient) {
        if (theRecipient == null) {
            throw new NullPointerException();
        }

        // containsRecipient may remove an existing plain address entry, so that it is replaced by
        // the contact.
        if (!containsRecipient(theRecipient)) {
            recipients.add(theRecipient);
            Collections.sort(recipients, peComparator);
        }

        int selectedIndex = recipients.indexOf(theRecipient);

        if (selectedIndex >= 0) {
            fireIntervalAdded(this, selectedIndex, selectedIndex + 1);
        }
        return selectedIndex;
	}

    /**
     *  @return true if the list contains the specified Recipient
     *  @see IRecipient#isSameAddress(IAddressable)
     */
    private boolean containsRecipient(IRecipient theRecipient) {
        // an existing plain address is dropped when a contact with the same address is added
        int nSize = recipients.size();
        for (int i = 0; i < nSize; i++) {
            IRecipient recipient = recipients.get(i);
            IAddressable addressable = theRecipient.getAddressable();
            if (recipient.isSameAddress(addressable)) {
                // Returns right after removing, so the loop never continues over the modified
                // list.
                if (!(((recipient.getAddressable() instanceof IAddress)) && (addressable instanceof IContact))) {
                    return true;
                }
                else {
                    recipients.remove(recipient);
                    return false;
                }
            }
        }
        return false;        
    }

	/**
	 *	Removes Recipients from the list
	 */
	public int removeRecipient(Collection<IRecipient> theRecipients) {
        if (theRecipients == null || theRecipients.isEmpty()) {
            throw new IllegalArgumentException();
        }
        // The index of the first element in the collection's iteration order is read before
        // removal; it becomes -1 if nothing was removed.
        int selectedIndex = recipients.indexOf(theRecipients.toArray()[0]);
        if (recipients.removeAll(theRecipients)) {
            fireIntervalRemoved(this, 0, recipients.size());
        }
        else {
            selectedIndex = -1;
        }
        return selectedIndex;
	}

 	/**
	 *	Removes all Recipients from the list
	 */
   public void removeAllRecipients() {
		recipients.clear();
		fireIntervalRemoved(this, 0, getSize());
	}

	/**
	 *	Returns a List of Recipients 
	 */
	public List<IRecipient> getRecipients() {
		// Returns the backing list itself, so changes made through it fire no list events.
		return recipients;
	}


    /**
	 *	Compares two Recipients' display names
	 */
	private static class PEComparator implements Comparator<IRecipient> {
		public int compare(IRecipient recipient1, IRecipient recipient2) {
			// Display names must not be null, or sorting throws.
			return recipient1.getAddressable().getDisplayName().compareTo(recipient2.getAddressable().getDisplayName());
		}
	}

}
