package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;

import java.util.Iterator;
import java.util.List;

/**
 * {@code ItemListTableUtils} utility class, consisting of static data and routines,
 * used by other table-related classes.<br>
 * 
 *
 */
public class ItemListTableUtils {
	
	public static int TIMER_DELAY = 100;
	public static int IMAGES_COLUMN_COUNT = 5;
	
	/**
	 * Determines whether the specified list of {@code TableItem} objects is, in fact, one<br>
	 * which contains only {@code AbstractFolder} objects.<br>
	 * 
	 * @param items a {@code List} of {@code TableItem} objects to check.<br>
	 * 
	 * @return the unified list of all selected {@code TableItem} objects contains only {@code AbstractFolder} objects. If there are Items then returns false
	 */

	public static boolean isFoldersCollection(List<TableItem> items) {
		
		/* check, whether all list elements have the required type */
		Iterator<TableItem> iter = items.iterator();
		// An empty list returns true here, unlike isItemsCollection; a null element fails the
		// instanceof test and yields false.
		while (iter.hasNext()) {
			TableItem tblItem = iter.next();
			if (!(tblItem instanceof AbstractFolder)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Determines whether the specified list of {@code TableItem} objects is, in fact, one
	 * which contains only {@code AbstractItem} or {@code UnknownTableItem} objects. It returns false for empty Items list as well.
	 * 
	 * @param selectedItems a {@code List} of {@code TableItem} objects to check.
	 * 
	 * @return true whether list contains only Items objects. 
	 */
	public static boolean isItemsCollection(List<TableItem> selectedItems)
	{
	    /* check, whether all list elements have the required type */
	    Iterator<TableItem> iter = selectedItems.iterator();
	    while (iter.hasNext())
	    {
	        TableItem tblItem = iter.next();
	        // A null element fails both instanceof tests, so it makes the result false.
	        if (!(tblItem instanceof AbstractItem) && !(tblItem instanceof UnknownTableItem))
	        {
	            return false;
	        }
	    }
	    // All elements passed the type check; the size test still makes an empty list report
	    // false.
	    return selectedItems.size() > 0;
	}
}
