package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.ColumnFieldInfo;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;

/**
 * The implementation of the IColumnFieldInfo interface.
 */
public class ColumnFieldInfoImpl implements IColumnFieldInfo
{
	private ColumnFieldInfo columnFieldInfo;

	/**
	 * Creates an ColumnFieldInfoImpl instance for the specified ColumnFieldInfo instance.
	 * @param colFieldInfo the ColumnFieldInfo instance to be wrapped as a ColumnFieldInfoImpl instance.
	 */
	@APIInternal
	public ColumnFieldInfoImpl(ColumnFieldInfo colFieldInfo)
	{
		super();
		// No null check here, so a null only fails later when a method is called.
		columnFieldInfo = colFieldInfo;
	}

	/**
	 * Creates a ColumnFieldInfoImpl instance for the specified width, fieldID, and sort option. The name of the
	 * column field info instance is set to the empty string
	 * @param width The column width.
	 * @param fieldID The field ID.
	 * @param sortOption The sort option.
	 */
	@APIInternal
	public ColumnFieldInfoImpl(int width, int fieldID, int sortOption)
	{
		// Delegates to the four-argument constructor with an empty name, which creates a new
		// native ColumnFieldInfo.
		this("", width, fieldID, sortOption);
	}

	/**
	 * Creates a ColumnFieldInfoImpl instance for the specified name, width, field ID, and sort option.
	 * @param name The column name.
	 * @param width The column width.
	 * @param fieldID The field ID.
	 * @param sortOption The sort option.
	 */
	@APIInternal
	public ColumnFieldInfoImpl(String name, int width, int fieldID, int sortOption)
	{
		super();
		columnFieldInfo = new ColumnFieldInfo(name, width, fieldID, sortOption);
	}

	/**
	 * Returns the wrapped native ColumnFieldInfo object.
	 * @return The wrapped native ColumnFieldInfo object.
	 */
	@APIInternal
    public ColumnFieldInfo getNativeColumnFieldInfo()
	{
		return columnFieldInfo;
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#getWidth()
	 */
	public int getWidth()
	{
		return columnFieldInfo.getWidth();
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#setWidth(int)
	 */
	public void setWidth(int width)
	{
		columnFieldInfo.setWidth(width);
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#getFieldID()
	 */
	public int getFieldID()
	{
		return columnFieldInfo.getFieldID();
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#setFieldID(int)
	 */
	public void setFieldID(int fieldID)
	{
		// The field ID is part of equals and hashCode. Changing it while the object is in a
		// hash-based collection makes it unreachable there.
		columnFieldInfo.setFieldID(fieldID);
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#isSorted()
	 */
	public boolean isSorted()
	{
		return columnFieldInfo.isSorted();
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#getSortOption()
	 */
	public int getSortOption()
	{
		return columnFieldInfo.getSortOption();
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#setSortOption(int)
	 */
	public void setSortOption(int sortOption)
	{
		columnFieldInfo.setSortOption(sortOption);
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#getName()
	 */
	public String getName()
	{
		return columnFieldInfo.getName();
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#setName(java.lang.String)
	 */
	public void setName(String name)
	{
		// The name is part of equals and hashCode, so the same caution as setFieldID applies.
		columnFieldInfo.setName(name);
	}

	/**
	 * @see com.novell.gw.jclient.api.interfaces.IColumnFieldInfo#dispose()
	 */
	public void dispose()
	{
		columnFieldInfo.dispose();
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		return columnFieldInfo.toString();
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Compares only field ID and name, ignoring width and sort option. Two columns that differ
		// only in width are therefore equal. Any IColumnFieldInfo implementation can match, and a
		// null name throws NullPointerException.
		boolean retVal = false;

		if (obj == this) {
			retVal = true;
		}
		else if (obj != null && obj instanceof IColumnFieldInfo) {
			IColumnFieldInfo that =  (IColumnFieldInfo)obj;
			retVal = this.getFieldID() == that.getFieldID() && this.getName().equals(that.getName());
		}

		return retVal;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Uses the same two values as equals, which keeps the two consistent. For example, field
		// ID 3 with name "ab" gives 3 * 3105 = 9315. Field ID 0 gives 0 for every name, and large
		// products wrap around in int arithmetic.
		return this.getFieldID() * this.getName().hashCode();
	}
}
