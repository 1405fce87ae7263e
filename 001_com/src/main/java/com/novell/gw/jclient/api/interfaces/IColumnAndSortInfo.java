package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.APIInternal;

/**
 * This class contains the description of all the columns and their respective sort order in an item list.
 * 
 * 
 */

public interface IColumnAndSortInfo  {
    
	/**
	 * Gets the column and sort information internal representation
	 * 
	 * @return The native column and sort information.
	 */
	@APIInternal
	DisplaySettings.ColumnAndSortInfo getNativeColumnAndSortInfo();
	
    /**
     * Returns the list of all visible columns.
     * @return List of visible columns.
     */
    IColumnFieldInfo[] getVisibleColumns();
    
    /**
     *Returns the current sort field.
     * @return Current sort field.
     */
    IColumnFieldInfo getSortField();

}
