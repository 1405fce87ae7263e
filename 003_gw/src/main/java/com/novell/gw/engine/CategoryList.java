package com.novell.gw.engine;

/**
 * <p>
 * The <code>CategoryList</code> class represents the list of GroupWise
 * categories abstraction using JNI to access the GroupWise object.
 * </p>
 * 
 */
public class CategoryList
{
	private static native int create(int pEngineDataStore, int pEngineItem);

	/**
	 * Takes the native item handles produced by ItemList.getPointers.
	 */
	private static native int create2(int pEngineDataStore, int[] apEngineItem);

	private static native int create3(int pEngineCategoryList);

	private native void dispose(int pGWCategoryList);

	private native boolean addCategory(int pGWCategoryList, int pGWCategory, int iState);

	private native boolean addCategory2(int pGWCategoryList, int pGWCategory, int iState, boolean bSetAsPrimary);

	private native int findCategoryIndex(int pGWCategoryList, int pGWCategory);

	private native int getCategoryAt(int pGWCategoryList, int iPos);

	private native String getName(int pGWCategoryList, int iPos);

	private native int getState(int pGWCategoryList, int iPos);

	private native int getUseCnt(int pGWCategoryList, int iPos);

	private native int getPrimaryUseCnt(int pGWCategoryList, int iPos);

	private native boolean isPrimary(int pGWCategoryList, int iPos);

	private native boolean wasPrimary(int pGWCategoryList, int iPos);

	private native boolean isRemoved(int pGWCategoryList, int iPos);

	private native String getCategoryString(int pGWCategoryList);

	private native int getCount(int pGWCategoryList);

	/**
	 * Gets the number of items this CategoryList is made up of
	 * 
	 * @return The number of items in this CategoryList
	 */
	private native int getItemCount(int pGWCategoryList);

	private native int getPrimary(int pGWCategoryList);

	private native boolean setPrimary(int pGWCategoryList, int pGWCategory, boolean bSetAsPrimary, int iCurState);

	private native boolean setState(int pGWCategoryList, int pGWCategory, int iState);

	private native boolean isModified(int pGWCategoryList);

	private native void resetState(int pGWCategoryList);

	private native void clear(int pGWCategoryList);

	/**
	 * Category is not attached to an item
	 */
	public static final int GW_CAT_RECORD_STATUS_TYPE_NONE = 0x00;

	/**
	 * Category is to be added to the item
	 */
	public static final int GW_CAT_RECORD_STATUS_TYPE_ADD = 0x01;

	/**
	 * Category is to be removed from the item
	 */
	public static final int GW_CAT_RECORD_STATUS_TYPE_REMOVE = 0x02;

	/**
	 * Native handle passed as is to every native call; it becomes 0 after dispose.
	 */
	private int pGWCategoryList;

	/**
	 * Creates a new CategoryList object from an existing native category list
	 * 
	 * @param pEngineCategoryList The native CategoryList to build the new
	 *            CategoryList from
	 */
	public CategoryList(int pEngineCategoryList)
	{
		// This wraps what create3 returns, not the given pointer; create(int) wraps the pointer
		// itself.
		this(create3(pEngineCategoryList), 0);
	}

	/**
	 * Creates a new CategoryList object
	 * 
	 * @param dataStore The DataStore to use when creating the CategoryList
	 */
	public CategoryList(DataStore dataStore)
	{
		// The cast selects the single-Item constructor; a bare null would be ambiguous with
		// Item[].
		this(dataStore, (Item) null);
	}

	/**
	 * Creates a new CategoryList object
	 * 
	 * @param dataStore The DataStore to use when creating the CategoryList
	 * @param item The item to add to the CategoryList
	 */
	public CategoryList(DataStore dataStore, Item item)
	{
		// A null dataStore or item is sent as handle 0; if create returns 0 the private
		// constructor throws NullPointerException.
		this(create(dataStore != null ? dataStore.getPointer() : 0, item != null ? item.getPointer() : 0), 0);
	}

	public CategoryList(DataStore dataStore, Item[] aItem)
	{
		// A null array skips the native call and always throws NullPointerException, while a null
		// dataStore is only sent as 0.
		this(aItem != null
			? create2(dataStore != null ? dataStore.getPointer() : 0, ItemList
				.getPointers(aItem))
			: 0,
			0);
	}

	/**
	 * The unused int only separates this raw-handle constructor from the public CategoryList(int),
	 * which goes through create3.
	 */
	private CategoryList(int pEngineCategoryList, int nothing)
	{
		// A CategoryList never wraps handle 0 until dispose clears it.
		if (pEngineCategoryList == 0)
			throw new NullPointerException();

		pGWCategoryList = pEngineCategoryList;
	}

	/**
	 * Creates a new CategoryList object
	 * 
	 * @param pEngineCategoryList The pointer to the native CategoryList to use
	 *            to build the new CategoryList
	 * @return The created CategoryList
	 */
	public static CategoryList create(int pEngineCategoryList)
	{
		CategoryList categoryList = null;

		// Returns null for 0 instead of throwing, and wraps the handle directly without create3.
		if (pEngineCategoryList != 0)
			categoryList = new CategoryList(pEngineCategoryList, 0);

		return categoryList;
	}

	/**
	 * Gets the pointer to the native category list
	 * 
	 * @return The pointer to the native category list
	 */
	public int getPointer()
	{
		return pGWCategoryList;
	}

	/**
	 * Adds a category to the category list
	 * 
	 * @param category The category to add to the list
	 * @param state The state to give the category
	 * @return true if adding the category was successful, false otherwise
	 */
	public boolean addCategory(Category category, int state)
	{
		// category must be non-null; null throws NullPointerException from getPointer. The same
		// holds for every method taking a Category.
		return addCategory(pGWCategoryList, category.getPointer(), state);
	}

	/**
	 * Adds a category to the category list
	 * 
	 * @param category The category to add to the list
	 * @param state The state to give the category
	 * @param isPrimary whether the category is the primary or not
	 * @return true if adding the category was successful, false otherwise
	 */
	public boolean addCategory(Category category, int state, boolean isPrimary)
	{
		return addCategory2(pGWCategoryList, category.getPointer(), state, isPrimary);
	}

	/**
	 * Gets the index of the given category
	 * 
	 * @param category The category to find the index of
	 * @return The index of the category
	 */
	public int findCategoryIndex(Category category)
	{
		return findCategoryIndex(pGWCategoryList, category.getPointer());
	}

	/**
	 * Gets the category at a given position
	 * 
	 * @param pos THe position to get the category from
	 * @return The category at the given position
	 */
	public Category getCategoryAt(int pos)
	{
		// Category.create turns a 0 handle from native code into null.
		return Category.create(getCategoryAt(pGWCategoryList, pos));
	}

	/**
	 * Gets the name of the category at the given position
	 * 
	 * @param pos The position of the category to get the name of
	 * @return The name of the category
	 */
	public String getName(int pos)
	{
		return getName(pGWCategoryList, pos);
	}

	/**
	 * Gets the state of the category at the given position
	 * 
	 * @param pos The position of the category to get state of
	 * @return The state of the category
	 * @see #GW_CAT_RECORD_STATUS_TYPE_NONE
	 * @see #GW_CAT_RECORD_STATUS_TYPE_ADD
	 * @see #GW_CAT_RECORD_STATUS_TYPE_REMOVE
	 */
	public int getState(int pos)
	{
		return getState(pGWCategoryList, pos);
	}

	/**
	 * Gets the number of items using the category at a given position
	 * 
	 * @param pos The position of the category to get the count for
	 * @return The number of items using the category
	 */
	public int getUseCnt(int pos)
	{
		return getUseCnt(pGWCategoryList, pos);
	}

	/**
	 * Gets the number of items using the category as a primary category at the
	 * given position
	 * 
	 * @param pos The position of the category to get the count for
	 * @return The number of items using the category as a primary category
	 */
	public int getPrimaryUseCnt(int pos)
	{
		return getPrimaryUseCnt(pGWCategoryList, pos);
	}

	/**
	 * Gets the primary status of the category at the given position
	 * 
	 * @param pos The position of the category to check the primary status of
	 * @return true if the category at the given position is the primary
	 *         category, false otherwise
	 */
	public boolean isPrimary(int pos)
	{
		return isPrimary(pGWCategoryList, pos);
	}

	/**
	 * 
	 * Gets the original primary status of the category at the given position,
	 * as it was before being changed.
	 * 
	 * @param pos The position of the category to check the primary status of
	 * @return true if the category at the given position was the primary
	 *         category, false otherwise
	 */
	public boolean wasPrimary(int pos)
	{
		return wasPrimary(pGWCategoryList, pos);
	}

	/**
	 * 
	 * Determines if the category is removed from the list
	 * 
	 * @param pos The position of the category to check the record status of
	 * @return true if the category has been removed, false otherwise
	 */
	public boolean isRemoved(int pos)
	{
		return isRemoved(pGWCategoryList, pos);
	}

	/**
	 * Gets the number of categories in the list
	 * 
	 * @return The number of categories in the list
	 */
	public int getCount()
	{
		return getCount(pGWCategoryList);
	}

	/**
	 * Gets the number of items this CategoryList is made up of.
	 * 
	 * @return The number of items in this CategoryList
	 */
	public int getItemCount()
	{
		return getItemCount(pGWCategoryList);
	}

	/**
	 * Gets the primary category
	 * 
	 * @return The primary category
	 */
	public Category getPrimary()
	{
		// Null when native code returns handle 0.
		return Category.create(getPrimary(pGWCategoryList));
	}

	/**
	 * Sets the primary category
	 * 
	 * @param category The category to set as primary
	 * @param setAsPrimary whether to set the category as primary or not
	 * @param currentState The current state of the category
	 * @return true if setting the primary category was successful, false otherwise
	 */
	public boolean setPrimary(Category category, boolean setAsPrimary, int currentState)
	{
		return setPrimary(pGWCategoryList, category.getPointer(), setAsPrimary, currentState);
	}

	/**
	 * Sets the state of a category in the list
	 * 
	 * @param category The category to set the state of
	 * @param state The state to set on the category
	 * @return true if setting the state was successful, false otherwise
	 */
	public boolean setState(Category category, int state)
	{
		return setState(pGWCategoryList, category.getPointer(), state);
	}

	/**
	 * Determines if the CategoryList has been modified.
	 * 
	 * @return true if the CategoryList was modified, false otherwise
	 */
	public boolean isModified()
	{
		return isModified(pGWCategoryList);
	}

	/**
	 * Resets the state of the list
	 */
	public void resetState()
	{
		resetState(pGWCategoryList);
	}

	/**
	 * Clears all of the categories from the list
	 */
	public void clear()
	{
		clear(pGWCategoryList);
	}

	/**
	 * Converts the category list to a string
	 * 
	 * @return The category list string
	 */
	public String toString()
	{
		// Goes straight to native code; after dispose the handle passed is 0.
		return getCategoryString(pGWCategoryList);
	}

	/**
	 * Frees this category list. After this is called the object is invalid and
	 * the application should no longer use it.
	 */
	public void dispose()
	{
		// Zeroing the handle makes dispose idempotent, so finalize after an explicit dispose frees
		// nothing twice.
		if (pGWCategoryList != 0) {
			dispose(pGWCategoryList);
			pGWCategoryList = 0;
		}
	}

	/**
	 * Disposes the native memory used by the category list
	 */
	protected void finalize() throws Throwable
	{
		// After an explicit dispose the handle is 0, so this call does nothing.
		dispose();
		super.finalize();
	}
}
