package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;

/**
 * The implementation of the IColumnAndSortInfo interface.
 */
public class ColumnAndSortInfoImpl implements IColumnAndSortInfo
{
	/**
	 * the wrapped ColumnAndSortInfo instance
	 */
	private DisplaySettings.ColumnAndSortInfo columnAndSortInfo;

	/**
	 * Creates an ColumnAndSortInfoImpl instance for the specified ColumnAndSortInfo instance.
	 * @param columnAndSortInfo the ColumnAndSortInfo instance to be wrapped as a ColumnAndSortInfoImpl instance.
	 */
    @APIInternal
	public ColumnAndSortInfoImpl(DisplaySettings.ColumnAndSortInfo columnAndSortInfo)
	{
		super();
		// Accepts null without checking, so a null only shows up later as a NullPointerException
		// in the getters. createColumnAndSortInfo filters out null before calling this.
		this.columnAndSortInfo = columnAndSortInfo;
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo#getNativeColumnAndSortInfo()
     */
    @APIInternal
	public DisplaySettings.ColumnAndSortInfo getNativeColumnAndSortInfo()
	{
		return columnAndSortInfo;
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo#getVisibleColumns()
	 */
    public IColumnFieldInfo[] getVisibleColumns()
	{
		// Builds a new wrapper array on every call. A null native array gives null.
		return APIWrapperManager.getColumnFieldInfoArray(columnAndSortInfo.getVisibleColumns());
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo#getSortField()
	 */
	public IColumnFieldInfo getSortField()
	{
		// Gives null when the native info has no sort field.
		return APIWrapperManager.getColumnFieldInfo(columnAndSortInfo.getSortField());
	}
}
