/*
 * Table model that shows the user's notification subscription list in two columns, display name
 * and email address, and changes that list in place. Each row maps to the list position with the
 * same index. Adds, removals and entry lookups go straight to the list and fire the matching table
 * events. saveChanges commits the list.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.notification.NotifySubscribeEntry;
import com.novell.gw.notification.NotifySubscribeList;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

//	---------------------------------------------------------------------
//	Class NotifyTableModel
//	---------------------------------------------------------------------	
public class NotifyTableModel extends AbstractTableModel
{
//	-----------------------------------------------------------------
//		Variables
//	-----------------------------------------------------------------
	private String userGuid;
	/**
	 * Column headers. getColumnCount follows this array's length, and getValueAt handles indexes 0
	 * and 1.
	 */
	private String[] columns = { 
			                    StringResources.NAME,
			                    StringResources.ADDRESS,
			                    };
	private NotifySubscribeList lstNotifySubscribe;
	
//	-----------------------------------------------------------------
//		Methods
//	-----------------------------------------------------------------

	public NotifyTableModel (String userGuid)
	{
		this.userGuid = userGuid;
		// The list comes from the command manager for this user guid, and every method below reads
		// or changes it directly.
		this.lstNotifySubscribe = GWCommandManager.getInstance(this.userGuid).getNotifySubscribeList();
	}
	
	@Override
	public int getRowCount()
	{
		return this.lstNotifySubscribe.size();
	}
	@Override
	public String getColumnName(int column)
	{
		return columns[column];
	}
	public int indexOf(IAddressable address)
	{
		int index = -1;
		int size = this.lstNotifySubscribe.size();
		// Stops at the first entry with an equal display name, so duplicate names resolve to the
		// lowest index. Returns -1 when no entry matches.
		for( int i = 0;  i < size && index < 0;  i++ )
		{
			if (address.getDisplayName().equals( this.lstNotifySubscribe.get(i).getDisplayName() ))
		    {
		       index = i;
		    }
		}
		return index;
	}
	@Override
	public int getColumnCount() 
	{
		return this.columns.length;
	}
	@Override
	public Object getValueAt(int row, int column)
	{
		switch( column )
		{
				
			case 0: return this.lstNotifySubscribe.get(row).getDisplayName();
			case 1: return this.lstNotifySubscribe.get(row).getEmailAddress();
		}
		// Any column other than 0 or 1 shows an empty string.
		return "";
	}
	
	public void saveChanges()
	{
		// Commit the notification subscription list
		this.lstNotifySubscribe.commit();
	}
	
	public boolean removeContact(int index)
	{
		// remove the contact from the list and notify the table
		boolean bRemoved = this.lstNotifySubscribe.remove(index);	
		
		if (bRemoved)
		{
		 // Fired only when the list reports a removal, so a failed remove leaves the table
		 // unchanged.
		 fireTableRowsDeleted(index, index);
		}
		return bRemoved;		
		
	}
	
	public void addContacts(List list)
	{	
		// add the list of contacts to the list
		
		int addedUp = 0;

		int sizeArrayList = list.size();
		for(int i = 0;  i < sizeArrayList;  i++)
		{
			if (!(list.get(i) instanceof IContact))
			{
				// When this throws, the contacts before this element have already been added and
				// their rows announced.
				throw new IllegalArgumentException();
			}
			IContact addressableContact = (IContact) list.get(i);
			
			
			// The current user's ID is matched against the contact's user name. A match is warned
			// about and skipped.
			if(GWCommandManager.getInstance(this.userGuid).getCurrentUserInfo().getID().equals(addressableContact.getUserName()))
			{
				JOptionPane.showMessageDialog(null, StringResources.YOU_CANNOT_SHARE, StringResources.ADDRESS_BOOK_ERROR, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				int sizeBefore = this.lstNotifySubscribe.size();
				int added = this.lstNotifySubscribe.add(addressableContact.getNativeContact());
			    int sizeAfterte = this.lstNotifySubscribe.size();   
			    
				if(added != -1)
				{   
					// An add that succeeds but does not grow the list fires no insert event.
					if (sizeAfterte > sizeBefore)
				    { 	
						addedUp++;					    
				    }
				 }
				else
				{
				 JOptionPane.showMessageDialog( null, StringResources.formatString( StringResources.IS_NOT_A_VALID_GROUPWISE_USER, addressableContact.getDisplayName(), addressableContact.getDisplayName() ), StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE );
				}
				
				if ( addedUp	 > 0 )
				{
				int base = this.lstNotifySubscribe.size() - 1;				
				// Covers only the row this pass added: with 5 rows, row 4.
				fireTableRowsInserted(this.lstNotifySubscribe.size() - addedUp, base);
				addedUp = 0;
			    }
	        }
		}

	}
	
	public NotifySubscribeEntry getNotifySubscribeEntry( int index )
    {
		return this.lstNotifySubscribe.get(index);
    }
	
	
}
