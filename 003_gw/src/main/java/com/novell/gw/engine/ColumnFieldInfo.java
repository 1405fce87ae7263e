package com.novell.gw.engine;

/**
 * Refer to the constructor and method on how to use this class to setup the
 * column fields in a view.
 * 
 * 
 */

public class ColumnFieldInfo
{
	/**
	 * Creates a new set of bindings to the native GroupWise API
	 * 
	 * @return A pointer to the native GroupWise API
	 */
	private static native int create();

	/**
	 * Disposes of the current set of bindings to the native GroupWise API
	 */
	private native void dispose(int pGWInfo);

	/**
	 * Gets the name of the column's field
	 * 
	 * @return The name of the column's field
	 */
	private native String getName(int pGWInfo);

	/**
	 * Gets the column's sort option
	 * 
	 * @return The column's sort option
	 */
	private native int getSortOption(int pGWInfo);

	/**
	 * Determines if the column is sorted
	 * 
	 * @return true if the column is sorted, false otherwise
	 */
	private native boolean isSorted(int pGWInfo);

	/**
	 * Gets the field ID of the column's field
	 * 
	 * @return The field ID of the column's field
	 */
	private native int getFieldID(int pGWInfo);

	/**
	 * Gets the column's width
	 * 
	 * @return The column's width
	 */
	private native int getWidth(int pGWInfo);

	/**
	 * Sets the field ID of the column's field
	 * 
	 * @param The field ID to set the column's field to
	 */
	private native void setFieldID(int pGWInfo, int iFieldID);

	/**
	 * Sets the name of the column's field
	 * 
	 * @param The name to set for the column's field
	 */
	private native void setName(int pGWInfo, String sName);

	/**
	 * Sets the column's sort option
	 * 
	 * @param The sort option to set the column's field to
	 */
	private native void setSortOption(int pGWInfo, int iSortOption);

	/**
	 * Sets the column's width
	 * 
	 * @param The width to set the column to
	 */
	private native void setWidth(int pGWInfo, int iWidth);

	/**
	 * This is a pointer to the GroupWise API used for binding to the native API
	 */
	private int pGWInfo;

	/**
	 * Sets up a new ColumnFieldInfo object
	 * 
	 * @param fieldID The field id for a column
	 * @param width The width of the column
	 * @param sortOption The sort parameters for the field
	 */

	public ColumnFieldInfo(int fieldID, int width, int sortOption)
	{
		// An empty name is set rather than none.
		this("", fieldID, width, sortOption);
	}

	/**
	 * Sets up a new ColumnFieldInfo object
	 * 
	 * @param name The name of the field
	 * @param fieldID The field ID for a column
	 * @param width The width of the column
	 * @param sortOption The sort parameters for the field
	 */
	public ColumnFieldInfo(String name, int fieldID, int width, int sortOption)
	{
		// The native object must exist before the setters below, which all pass pGWInfo; if
		// create() returns 0, NullPointerException is thrown before any setter runs.
		this(create());
		setName(name);
		setFieldID(fieldID);
		setWidth(width);
		// Uses the public setter, so a sortOption given to the constructor is also narrowed to 16,
		// 17 or 28.
		setSortOption(sortOption);
	}

	/**
	 * Wraps an existing native column field
	 * 
	 * @param pInfo The pointer to the native column field
	 * @throws NullPointerException if the pointer is 0
	 */
	ColumnFieldInfo(int pInfo)
	{
		// A ColumnFieldInfo never wraps handle 0 until dispose clears it.
		if (pInfo == 0)
			throw new NullPointerException();
		pGWInfo = pInfo;
	}

	/**
	 * Gets the pointer to the GroupWise native API bindings
	 * 
	 * @return The pointer to the GroupWise native API bindings
	 */
	int getPointer()
	{
		return pGWInfo;
	}

	/**
	 * Gets the column's width
	 * 
	 * @return The width of the column
	 */
	public int getWidth()
	{
		return getWidth(pGWInfo);
	}

	/**
	 * Sets the column's width
	 * 
	 * @param The width to set the column to
	 */
	public void setWidth(int width)
	{
		setWidth(pGWInfo, width);
	}

	/**
	 * Gets the field ID of the column's field
	 * 
	 * @return The field ID of the column's field
	 */
	public int getFieldID()
	{
		return getFieldID(pGWInfo);
	}

	/**
	 * Sets the field ID of the column's field
	 * 
	 * @param The field ID to set the column's field to
	 */
	public void setFieldID(int fieldID)
	{
		setFieldID(pGWInfo, fieldID);
	}

	/**
	 * Determines if the column is sorted
	 * 
	 * @return true if the column is sorted, false otherwise
	 */
	public boolean isSorted()
	{
		return isSorted(pGWInfo);
	}

	/**
	 * Gets the sort option for the column
	 * 
	 * @return The sort option for the column
	 */
	public int getSortOption()
	{
		return getSortOption(pGWInfo);
	}

	/**
	 * Sets the sort option for the column
	 * 
	 * @param The sort option to use for the column
	 */
	public void setSortOption(int sortOption)
	{
		// Only options 16 and 17 are passed through; anything else becomes 28.
		switch (sortOption) {
			case 16:
			case 17:
				break;
			default:
				sortOption = 28;
		}

		setSortOption(pGWInfo, sortOption);
	}

	/**
	 * Gets the name of the column's field
	 * 
	 * @return The name of the column's field
	 */
	public String getName()
	{
		return getName(pGWInfo);
	}

	/**
	 * Sets the name of the column's field
	 * 
	 * @param The name to set for the column's field
	 */
	public void setName(String name)
	{
		setName(pGWInfo, name);
	}

	/**
	 * Converts the ColumnFieldInfo to a string
	 * 
	 * @return The ColumnFieldInfo as a string
	 */
	public String toString()
	{
		String name = getName();

		// Null from native code becomes "", so toString never returns null.
		if (name == null)
			name = "";

		return name;
	}

	/**
	 * Frees any resources allocated by this object. This object should not be
	 * used after this method is invoked.
	 */
	public void dispose()
	{
		// Zeroing the handle makes dispose idempotent, so finalize after an explicit dispose frees
		// nothing twice.
		if (pGWInfo != 0) {
			dispose(pGWInfo);
			pGWInfo = 0;
		}
	}

	/**
	 * Disposes the native memory used by the ColumnFieldInfo object
	 */
	protected void finalize() throws Throwable
	{
		// After an explicit dispose the handle is 0, so this call does nothing.
		dispose();
		super.finalize();
	}

}
