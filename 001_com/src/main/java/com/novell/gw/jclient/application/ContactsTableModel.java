/*
 * Supplies cell values for the contacts table and adds group-label rows. When the delegate reports
 * that labels are visible and a row is a label row, that row becomes a GroupLabel built from its
 * group header and the current sort field. Every other cell comes from the address-book
 * superclass. Display settings are taken from the table's custom view settings.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTableModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GroupLabel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.IGWTableModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.TableModelGroupLabelDelegate;

import org.apache.log4j.Logger;

public class ContactsTableModel extends AddressBookTableModel<ContactsTable> implements IGWTableModel<IItem>
{
    private static Logger logger	= Logger.getLogger(ContactsTableModel.class);
    
    /**
     * Last native settings seen; compared by reference to notice when the view settings change.
     */
    private DisplaySettings 				tableDisplaySettings 	= null;
    private DisplaySettings 				folderDisplaySettings 	= null;
    private TableModelGroupLabelDelegate groupLabelDelegate;

    public ContactsTableModel(ContactsTable abstractAddressBookTable)
    {
        super(abstractAddressBookTable);
        // The delegate is given this model, so the label-row checks below work from its data.
        groupLabelDelegate = new TableModelGroupLabelDelegate(this);
    }
    
    @Override
    public Object getValueAt( int rowIndex, int columnIndex)
    {
        if(isGroupLabelVisible() && isGroupLabelRow(rowIndex))
        {
            // A label row's item is cast to IGroupHeader, so label rows must hold group headers.
            IGroupHeader groupHeader = (IGroupHeader) getItemAt(rowIndex);
            // The group value is read for the current sort field, so labels follow the column
            // being sorted on.
            int fieldId = getDisplaySettings().getColumnAndSortInfo().getSortField().getFieldID();
            return new GroupLabel(groupHeader, getItemList(), groupHeader.getValue(fieldId, abstractAddressBookTable.getFolder().getNativeFolder()));
        }
        return super.getValueAt(rowIndex, columnIndex);
    }
    
    public DisplaySettings getDisplaySettings()
	{
    	IViewDisplaySettings viewSettings = abstractAddressBookTable.getCustomDisplaySettings();
    	DisplaySettings tableDisplaySettings = viewSettings == null ? null : viewSettings.getNativeDisplaySettings();
		// When the view has no custom settings, this returns null; the cached fields change only
		// when the reference changes.
		if ( this.tableDisplaySettings != tableDisplaySettings )
		{
			this.tableDisplaySettings = tableDisplaySettings;
			if ( this.tableDisplaySettings == null )
				folderDisplaySettings = null;
			else
				folderDisplaySettings = tableDisplaySettings;
		}
		return folderDisplaySettings;
	}
    
    boolean isGroupLabelRow(int rowIndex)
    {
        return groupLabelDelegate.isGroupLabelRow(rowIndex);
    }
    
    public boolean isGroupLabelVisible()
    {
        return groupLabelDelegate.isGroupLabelVisible();
    }
}
