/*
 * Fills a personal folder's item table with column 1 headed NAME, then subject and date, after the
 * superclass's own columns. Column 1 shows the sender's display text and sorts by SortData.FROM.
 * setSortColumn maps clicked column indexes to SortData fields, and getColumnForField maps fields
 * back to the same indexes. getValueAt reads items and folders differently by their runtime type.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class PersonalFolderTableModel extends ItemListTableModel
{
    private static Logger logger = Logger.getLogger(PersonalFolderTableModel.class);
	public PersonalFolderTableModel()
	{
	    // The superclass columns are added first inside buildColumns, so column 0 belongs to
	    // ItemListTableModel and this class's columns start at 1.
	    buildColumns();
	}
	
	protected void buildColumns()
	{
		super.buildColumns();
		columns.add(StringResources.NAME);
		columns.add(StringResources.SUBJECT);
		columns.add(StringResources.DATE);
	}

	public Object getValueAt(int row, int column)
	{
	    TableItem tableItem = this.getItemAt(row);
	    if (column < 1)
	    {
	        return super.getValueAt(row, column);
	    }
	    
	    if (tableItem instanceof AbstractGWItem)
	    {
    		AbstractGWItem item = (AbstractGWItem)tableItem;
    		
    		switch (column)
    		{
    		case 1: // NAME
    		    return item.getSender().getDisplayText();
    		case 2: // SUBJECT
    		    return item.getSubject();
    		case 3: // DATE
    		    return GWCalendarUtils.getDateTimeFormat().format(item.getDate());
    		}
	    }
	    else if (tableItem instanceof AbstractFolder)
	    {
	        // Folders have no sender or date here, so they show their subject under NAME and empty
	        // strings elsewhere.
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
		
		// This is always called, even for column 0 or an unmapped index, where no field is set
		// first.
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

	/**
	 * Through getColumnForField, DATE maps to column 3, so a table with no chosen sort starts
	 * ordered by the date column.
	 */
	public int getDefaultSortField()
	{
		return SortData.DATE;
	}

    /**
     * The subject column (2) gets 200 and column 0 the superclass width. Every other index gets
     * 100, including any past the last column.
     */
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
