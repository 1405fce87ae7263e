/*
 * Holds the recipients for a recipient list, sorted by display name, and turns changes into Swing
 * list events plus a callback to registered change listeners. Adding one recipient first looks up
 * contacts with the same display name; when two or more leading matches share it, a disambiguation
 * dialog owned by the parent window asks which to use. Duplicates are detected with isSameAddress,
 * except that a contact replaces a plain address entry with the same address. The remove methods
 * return the old position so the view can reselect a nearby row.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddress;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.popedit.DisambiguationDialog;

import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class RecipientListModel extends AbstractListModel {
	/**
	 * getRecipients hands out this same list, not a copy.
	 */
	private List<IRecipient>        recipients                  = new ArrayList<IRecipient> ();
	private Comparator<IRecipient>  comparator                  = new RecipientComparator ();
	/**
	 * Each listener receives the live recipient list after every event fired below.
	 */
	private List<RecipientListChangeListener> recipientListChangeListeners = new LinkedList<RecipientListChangeListener>();
    /**
     * Owner of the disambiguation dialog: a Frame is cast to JFrame and any other Window to
     * JDialog.
     */
    private Window					parentWindow;

	public RecipientListModel (Window parentWindow) {
		super();
		this.parentWindow = parentWindow;
	}

	public int getSize () {
		return recipients.size ();
	}

	/**
	 * Out-of-range indices give null instead of throwing.
	 */
	public Object getElementAt (int index) {
		if( index < 0 || index >= this.recipients.size() )
		{
			return null;
		}

		return recipients.get( index );
	}
    
    void addRecipientListChangeListener(RecipientListChangeListener listener) {
        this.recipientListChangeListeners.add(listener);
    }
    
    void removeRecipientListChangeListener(RecipientListChangeListener listener) {
        this.recipientListChangeListeners.remove(listener);
    }
    
    public int getIndexOf (IRecipient recipient) {
        return this.recipients.indexOf( recipient );
    }

	/**
	 * Replaces the whole content with the given entries in sorted order and fires one
	 * contents-changed event starting at row 0.
	 */
	public void setRecipients (List<IRecipient> recipients) {
		this.recipients.clear ();
		this.recipients.addAll (recipients);
		Collections.sort (this.recipients, comparator);
		fireContentsChanged (this, 0, recipients.size ());
	}
    
    private void fireRecipientListChanged() 
    {
        for(RecipientListChangeListener l : this.recipientListChangeListeners) {
            l.recipientListChanged(this.recipients);
        }
    }
    
    /**
     * All three overrides notify the Swing listeners first and then the change listeners, so every
     * model event also produces a recipientListChanged call.
     */
    @Override
    protected void fireIntervalAdded(Object source, int index0, int index1) {
        super.fireIntervalAdded(source, index0, index1);
        this.fireRecipientListChanged();
    }
    
    @Override
    protected void fireIntervalRemoved(Object source, int index0, int index1) {
        super.fireIntervalRemoved(source, index0, index1);
        this.fireRecipientListChanged();
    }
    
    @Override
    protected void fireContentsChanged(Object source, int index0, int index1) {
        super.fireContentsChanged(source, index0, index1);
        this.fireRecipientListChanged();
    }
	
	/**
	 * Adds each entry not already present, re-sorts, then fires one single-row added event per new
	 * row in ascending order. It returns the sorted row of the argument's last entry, new or not,
	 * or -1 for an empty argument. Example: adding [Bob, Al] to [Cy] gives [Al, Bob, Cy], events
	 * for rows 0 and 1, and a return of 0.
	 */
	public int addRecipients (List<IRecipient> recipientList) {
		List<IRecipient> added = new ArrayList<IRecipient> ();
		for (IRecipient recipient : recipientList) {
			if (!containsRecipient (recipient)) {
				recipients.add (recipient);
				added.add (recipient);
			}
		}
		Collections.sort (recipients, comparator);
		int index = -1;
		if (!recipientList.isEmpty ()) {
			index = recipients.indexOf (recipientList.get (recipientList.size () - 1));
			List<Integer> rows = new ArrayList<Integer> ();
			for (IRecipient recipient : added) {
				int row = recipients.indexOf (recipient);
				if (row >= 0) {
					rows.add (row);
				}
			}
			Collections.sort (rows);
			for (int row : rows) {
				fireIntervalAdded (this, row, row);
			}
		}
		return index;
	}
	
	/**
	 * While any disambiguation dialog is visible, nothing is added and 0 is returned. Otherwise a
	 * null recipient throws, and the recipient or the contacts chosen in the dialog are added and
	 * sorted. The recipient's row is returned with an added event. If the recipient itself is not
	 * in the list, 0 is reported for a non-empty list and -1 for an empty one.
	 */
	public int addRecipient (IRecipient recipient) {
        if ( !DisambiguationDialog.isOneVisibled() ) {
			if (recipient == null)
				throw new NullPointerException ();
			addRecipientsCheckSame( recipient );
			Collections.sort (recipients, comparator);
			int index = recipients.indexOf (recipient);
			if ((index < 0) && (recipients.size () > 0))
				index = 0;
			if (index >= 0)
				fireIntervalAdded (this, index, index);
			return index;
		}
        return 0;
	}
	
	/**
	 * If ContactUtils finds more than one contact for the display name, the first one is taken
	 * along with the following ones that have exactly its name, stopping at an organization
	 * contact or a different name. With fewer than two such matches the recipient is added as it
	 * is. Otherwise the dialog opens, and on success each selected contact becomes a recipient
	 * with the original copy type. A cancelled dialog adds nothing.
	 */
	private void addRecipientsCheckSame( IRecipient recipient ) {
		List<IAddressable> sameContactsNames = new ArrayList<IAddressable>();
		List<IContact> list = ContactUtils.findContactsByName(recipient.getAddressable().getDisplayName());
		if( list.size() > 1 ) {
			String compareString = list.get( 0 ).getDisplayName();
			sameContactsNames.add( list.get( 0 ) );
			for( int i = 1; i < list.size(); i++ ) {
				if( list.get( i ) instanceof IOrganizationContact ) {
					break;
				}
				if( compareString.equals( list.get( i ).getDisplayName() ) ) {
					sameContactsNames.add( list.get( i ) );
				} else {
					break;
				}
			}

			if( sameContactsNames.size() < 2 ) {
				if( !containsRecipient( recipient ) ){
					recipients.add( recipient );
				}
				return;
			}
			List<IAddressable> lookupSearchContacts = sameContactsNames;
			DisambiguationDialog dlg;
			if( parentWindow instanceof Frame ) {
				dlg = new DisambiguationDialog((JFrame) parentWindow, lookupSearchContacts);
			} else {
				dlg = new DisambiguationDialog((JDialog) parentWindow, lookupSearchContacts);
			}
			dlg.showMe();
			if( dlg.isActionCompleteSuccessfully() ) {
				List obj = dlg.getSelectedContacts();
				for( Object o : obj ) {
					if( !containsRecipient( 
							APIAbWrapperManager.createRecipient( (IContact)o, 
									recipient.getCopyType() ) ) ){
						recipients.add( 
								APIAbWrapperManager.createRecipient( 
										(IContact)o,
										recipient.getCopyType() ) );
					}
				}

			}
		} else {
			if( !containsRecipient( recipient )){
				recipients.add( recipient );
			}
		}
	}
	
	/**
	 * Stops at the first entry whose isSameAddress accepts the new addressable, and counts it as a
	 * duplicate. The exception is a plain address entry meeting a new contact: that entry is
	 * removed and false is returned, so the caller adds the contact in its place.
	 */
	private boolean containsRecipient (IRecipient recipient) {
		int size = recipients.size ();
		for (int i = 0; i < size; i++) {
			IRecipient current = recipients.get (i);
			IAddressable otherAddressable = recipient.getAddressable ();
			if (current.isSameAddress (otherAddressable)) {
				//Scenario: multiline address and new contact.
				if( !(current.getAddressable() instanceof IAddress) || 
						!(otherAddressable instanceof IContact) ) {
					return true;
				} else {
					recipients.remove( current);
					return false;
				}
			}
        }
		return false;
	}
	
	/**
	 * The argument must be non-empty, because its first element's old position is what is
	 * returned. If nothing was removed, the result is -1. A single removed event spans every
	 * former row.
	 */
	public int removeRecipients (List<IRecipient> recipientList) {
		int firstPosition = recipients.indexOf (recipientList.get (0));
		int size = getSize ();
		boolean indeedRemoved = recipients.removeAll (recipientList);
		if (indeedRemoved) {
			fireIntervalRemoved (this, 0, size - 1);
			return firstPosition;
		}
		else {
			return -1;
		}
	}
	
	/**
	 * Returns the former position, or -1 if absent; the removed event fires even when nothing was
	 * removed.
	 */
	public int removeRecipient (IRecipient recipient) {
		int index = recipients.indexOf (recipient);
		recipients.remove (recipient);
		fireIntervalRemoved (this, 0, getSize ());
		return index;
	}
	
	/**
	 * The event covers all former rows, and still fires for row 0 when the list was already empty.
	 */
	public void removeAllRecipients () {
		int size = getSize ();
		recipients.clear ();
		fireIntervalRemoved (this, 0, Math.max (0, size - 1));
	}
	
	public List<IRecipient> getRecipients () {
		return recipients;
	}
	
	public boolean isEmpty () {
		return recipients.isEmpty ();
	}
	
	/**
	 * Orders by display name with String.compareTo, so the order is case-sensitive and uppercase
	 * letters sort before lowercase.
	 */
	private static class RecipientComparator implements Comparator<IRecipient> {
		public int compare (IRecipient reciepient1, IRecipient receipient2) {
			return reciepient1.getAddressable ().getDisplayName ().compareTo (receipient2.getAddressable ().getDisplayName ());
		}
	}

}
