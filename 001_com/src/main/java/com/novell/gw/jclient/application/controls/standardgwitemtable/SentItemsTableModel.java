/*
 * Supplies the cells, sort mapping and column widths for a sent-items table, whose first own
 * column shows recipients rather than the sender. After the superclass columns it adds TO,
 * SUBJECT, DATE and FOLDER at indexes 1 to 4. setSortColumn and getColumnForField map between
 * those indexes and SortData fields in both directions. Column 1 pairs with SortData.TO, so a FROM
 * field is not mapped here and goes to the superclass.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class SentItemsTableModel extends ItemListTableModel
{
    private static Logger logger = Logger.getLogger(SentItemsTableModel.class);
	public SentItemsTableModel()
	{
	    // Calls the override below, which adds the superclass columns first so TO is index 1.
	    buildColumns();
	}
	
	protected void buildColumns()
	{
		super.buildColumns();
		columns.add(StringResources.TO);
		columns.add(StringResources.SUBJECT);
		columns.add(StringResources.DATE);
		columns.add(StringResources.FOLDER);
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
    		case 1: // TO
    		    // Column 1 uses the item's recipient text from getToText, not the sender used by
    		    // the other tables.
    		    return item.getToText();
    		case 2: // SUBJECT
    		    return item.getSubject();
    		case 3: // DATE
    		    return GWCalendarUtils.getDateTimeFormat().format(item.getDate());
    		case 4: // FOLDER
    		    return item.getFolderName();
    		}
	    }
	    else if (tableItem instanceof AbstractFolder)
	    {
	        // A folder shows its subject under TO and an empty string in every other column.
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
			setSortField(SortData.TO, column);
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
		
		// Always runs after the mapping, also for indexes with no field set.
		super.setSortColumn(column);
	}

	public int getColumnForField(int field)
	{
		if (field == SortData.TO)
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
		// DATE resolves through getColumnForField to column 3.
		return SortData.DATE;
	}

    /**
     * The subject column (2) gets 200 and column 0 the superclass width. All other indexes,
     * including FOLDER at 4, get 100.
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
