/*
 * Supplies the cells, sort mapping and column widths for a mailbox item table on top of
 * ItemListTableModel. It adds sender, subject and date columns after whatever columns the
 * superclass builds. getValueAt leaves column 0 to the superclass and fills columns 1 to 3 from
 * the row's item. setSortColumn and getColumnForField translate between those column indexes and
 * SortData fields in opposite directions, so both must change together when a column is added or
 * moved.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class MailboxTableModel extends ItemListTableModel
{
    private static Logger logger = Logger.getLogger(MailboxTableModel.class);
	public MailboxTableModel()
	{
	    // Runs this class's override, which calls the superclass version first so the base columns
	    // keep the lowest indexes and FROM lands at index 1.
	    buildColumns();
	}
	
	protected void buildColumns()
	{
		super.buildColumns();
		columns.add(StringResources.FROM);
		columns.add(StringResources.SUBJECT);
		columns.add(StringResources.DATE);
	}

	public Object getValueAt(int row, int column)
	{
	    TableItem tableItem = this.getItemAt(row);
	    // Column 0 and any negative index go to the superclass; the indexes below are hard-coded
	    // to the order set in buildColumns.
	    if (column < 1)
	    {
	        return super.getValueAt(row, column);
	    }
	    
	    if (tableItem instanceof AbstractGWItem)
	    {
    		AbstractGWItem item = (AbstractGWItem)tableItem;
    		
    		switch (column)
    		{
    		case 1: // FROM
    		    return item.getSender().getDisplayText();
    		case 2: // SUBJECT
    		    return item.getSubject();
    		case 3: // DATE
    		    return GWCalendarUtils.getDateTimeFormat().format(item.getDate());
    		}
	    }
	    else if (tableItem instanceof AbstractFolder)
	    {
	        // A folder row fills only column 1, with its subject. Every other column of a folder
	        // row, and any column past 3 for an item, falls through to the empty string.
	        if (column == 1)
	        {
	            return tableItem.getSubject();
	        }
	    }
	    return "";
	}
	
	public void setSortColumn(int column)
	{
	    if (column == 1)
		{
			setSortField(SortData.FROM, column);
		}
	    else if (column == 2)
		{
			setSortField(SortData.SUBJECT, column);
		}
	    else if (column == 3)
		{
			setSortField(SortData.DATE, column);
		}
		
		// This runs for every column, including 0 and indexes with no field here, after any field
		// has been recorded.
		super.setSortColumn(column);
	}

	public int getColumnForField(int field)
	{
		if (field == SortData.FROM)
		{
			return 1;
		}
		else if (field == SortData.SUBJECT)
		{
			return 2;
		}
		else if (field == SortData.DATE)
		{
			return 3;
		}
		else
		{
			return super.getColumnForField(field);
		}
	}

	public int getDefaultSortField()
	{
		return SortData.DATE;
	}

    public int getPrefferedColumnWidth(int column)
    {
        if (column == 0)
        {
            return super.getPrefferedColumnWidth(column);
        }
        else if (column == 2)
        {
            return 200;
        }
    	else
        {
    		return 100;
        }
    }
}
