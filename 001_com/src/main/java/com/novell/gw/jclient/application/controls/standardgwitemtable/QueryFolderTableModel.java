/*
 * Supplies the cells, sort mapping and column widths for a query results table, which adds a
 * FOLDER column to the sender, subject and date layout. Columns start at 1 after the superclass's
 * column 0, and getValueAt delegates anything below 1. setSortColumn turns a clicked index into a
 * SortData field, and getColumnForField turns a field back into an index. For example, FOLDER maps
 * to 4 both ways and DATE to 3, which is also the default sort field.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class QueryFolderTableModel extends ItemListTableModel
{
    private static Logger logger = Logger.getLogger(QueryFolderTableModel.class);
	
    public QueryFolderTableModel()
	{
	    // This calls the override below, whose call to super.buildColumns keeps the base column at
	    // index 0 ahead of NAME through FOLDER.
	    buildColumns();
	}
    
	protected void buildColumns()
	{
		super.buildColumns();
		columns.add(StringResources.NAME);
		columns.add(StringResources.SUBJECT);
		columns.add(StringResources.DATE);
		columns.add(StringResources.FOLDER);
	}

	public Object getValueAt(int row, int column)
	{
	    TableItem tableItem = this.getItemAt(row);
	    // Indexes below 1 are answered by the superclass, so cells here start at 1.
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
    		case 4: // FOLDER
    		    // Only items fill the folder column; a folder row shows an empty string there.
    		    return item.getFolderName();
    		}
	    }
	    else if (tableItem instanceof AbstractFolder)
	    {
	        if (column == 1)
	        {
	            return tableItem.getSubject();
	        }
	    }
	    return "";
	}
	
	public void setSortColumn(int column)
	{
	    // Columns 1 to 4 record a field before the superclass call. Column 0 or any larger index
	    // reaches super.setSortColumn with no field set here.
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
	    else if (column == 4)
		{
			setSortField(SortData.FOLDER, column);
		}
		
		super.setSortColumn(column);
	}

	/**
	 * The index returned must match setSortColumn's mapping, or the sort indicator would mark a
	 * different column from the one sorted. Fields not listed here go to the superclass.
	 */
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
		else if (field == SortData.FOLDER)
		{
			return 4;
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

    /**
     * The folder column (4) falls into the 100 default like sender and date, while subject gets
     * 200.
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
