/*
 * Adapts the engine's proxy history list to a two-column table of display name and email address,
 * reading every cell directly from the list. Edits go to the list and fire table events;
 * saveChanges calls commit on the list, and ProxyDialog is what calls it.
 */
package com.novell.gw.jclient.application.dialogs.proxy;

import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import javax.swing.table.AbstractTableModel;

class UserListTableModel extends AbstractTableModel
{
	public String[]               columns = {StringResources.USER_NAME, StringResources.ADDRESS};
	private ProxyHistoryList proxyHistoryList;
	
    public UserListTableModel()
    {
        super();
        proxyHistoryList = EngineCommandManager.getProxyHistoryList();
    }

    public String getColumnName(int column)
    {
    	return columns[column];
    }


	public int getRowCount() {
		return proxyHistoryList.size();
	}

	public int getColumnCount() {
		return columns.length;
	}

	public Object getValueAt(int row, int column) {
		switch ( column )
		{
    		case 0:
    		{
    			return proxyHistoryList.get(row).getDisplayName();    			
    		}
    		case 1:
    		{
    			return proxyHistoryList.get(row).getEmailAddress();    			
    		}		
		}
		// Any column other than 0 or 1 gives an empty string.
		return "";
	}

    public ProxyHistoryEntry getEntryAt(int index)
    {
    	return proxyHistoryList.get(index);
    }

    public boolean removeEntryAt(int index)
	{
	    boolean ok = proxyHistoryList.remove(index);
	    

	    if ( ok )
	    {
	        // The row event is fired only when the list reports that the removal happened.
	        fireTableRowsDeleted(index,index);
	    }
	    return ok;
	}

	public int addEntry(IAddressable entry)
	{
		return addEntry( new ProxyHistoryEntry( entry.getNativeAddressable() ) );
	}

	public int addEntry(ProxyHistoryEntry entry)
	{
		int pos = proxyHistoryList.add(entry);
		
		if (pos != -1)
	    {
	        // The whole table is refreshed rather than a single row; a position of -1 fires
	        // nothing and is returned to the caller.
	        fireTableDataChanged();
	    }
	    return pos;
	}
	
	public boolean containsEntry(ProxyHistoryEntry entry)
	{
		boolean ret = false;
		// Matches by GUID rather than by equals and stops at the first match.
		for(int i = 0; i < proxyHistoryList.size() && ret == false; i++){			
			ret |= proxyHistoryList.get(i).getGuid().equals(entry.getGuid());			
		}
		
		return ret;
	}
	
	public void saveChanges()
	{
		proxyHistoryList.commit();
	}
}
