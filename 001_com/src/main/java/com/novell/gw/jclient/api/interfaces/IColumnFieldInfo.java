package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.ColumnFieldInfo;
import com.novell.gw.jclient.api.APIInternal;

/**
 * This class contains the information about the columns that is displayed in an item list.
 * 
 * 
 */

public interface IColumnFieldInfo {
	
	/**
	 * Gets the column field information internal representation
	 * 
	 * @return The native column field information.
	 */
	@APIInternal
	ColumnFieldInfo getNativeColumnFieldInfo();

	/**
	 * Gets the column width.
	 * @return The column width.
	 */
	int getWidth();
	
	/**
	 * Sets the column width.
	 * @param width The column width.
	 */
	void setWidth(int width);
	
	/**
	 * Gets the column field.
	 * @return The column field.
	 */
	int getFieldID();
	
	/**
	 * Sets the column field.
	 * @param id The column field.
	 */
	void setFieldID(int id);
	
	/**
	 * Returns true if the column is sorted.
	 * @return True if the column is sorted.
	 */
	boolean isSorted();
	
	/**
	 * Returns the sort option for the sort field.
	 * @return Sort option for the sort field.
	 */
	int getSortOption();

	/**
	 * Sets the sort option for the sort field.
	 * @param option Sort option for the sort field.
	 */
	void setSortOption(int option);
	
	/**
	 * Returns the name of the column.
	 * @return Name of the column.
	 */
	String getName();

	/**
	 * Sets the name of the column.
	 * @param columnName Name that will need to be set.
	 */
	void setName(String columnName);
	
	/**
	 * Disposes the column information
	 */
	void dispose();
	
}
