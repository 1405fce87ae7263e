package com.novell.gw.engine;

import java.awt.Color;

/**
 * <p>
 * The <code>Category</code> class represents the GroupWise
 * category abstraction using JNI to access the GroupWise object.
 * </p>
 * 
 */
public class Category
{
	/**
	 * 
	 * Initializes the native bindings for this class. Called once when the
	 * class is loaded.
	 * 
	 */

	private static native void initIds();

	/**
	 * Creates a new Category object
	 * 
	 * @param pEngineDataStore The pointer to the engine data store
	 * @param sName The name of the category
	 * @return A pointer to the new category
	 */
	private static native int create(int pEngineDataStore, String sName);

	// Filled in by the native color getters.
	@SuppressWarnings("unused")
	private int iTmpRed;
	@SuppressWarnings("unused")
	private int iTmpGreen;
	@SuppressWarnings("unused")
	private int iTmpBlue;

	/**
	 * Native handle passed as is to every native call; it becomes 0 after dispose.
	 */
	private int pGWCategory;

	private native boolean deleteFromDB(int pGWCategory);

	private native void dispose(int pGWCategory);

	private native boolean isEqual(int pGWCategory0, int pGWCategory1);

	private native String getName(int pGWCategory);

	private native void setName(int pGWCategory, String sName);

	private native boolean getBackgroundColor(int pGWCategory);

	private native boolean isBackgroundColorSet(int pGWCategory);

	private native void removeBackgroundColor(int pGWCategory);

	private native void setBackgroundColor(int pGWCategory, int r, int g, int b);

	private native boolean getTextColor(int pGWCategory);

	private native boolean isTextColorSet(int pGWCategory);

	private native void removeTextColor(int pGWCategory);

	private native void setTextColor(int pGWCategory, int r, int g, int b);

	/**
	 * 
	 * @param dataStore The category's DataStore
	 * @param sName The name of the category
	 */
	public Category(DataStore dataStore, String sName)
	{
		// A null dataStore yields handle 0, which the delegated constructor rejects with
		// NullPointerException; a 0 from create() does the same.
		this(dataStore != null ? create(dataStore.getPointer(), sName) : 0);
	}

	/**
	 * Creates a Category object using the given category pointer
	 * 
	 * @param pEngineCategory A pointer to an existing category object
	 * @throws NullPointerException
	 */
	Category(int pEngineCategory)
	{
		// A Category never wraps handle 0 until dispose clears it.
		if (pEngineCategory == 0)
			throw new NullPointerException();

		pGWCategory = pEngineCategory;
	}

	/**
	 * Creates a new Category object
	 * 
	 * @param pEngineCategory The pointer to the engine-level category used to
	 *            create the new Category
	 * @return The new category
	 */
	public static Category create(int pEngineCategory)
	{
		Category category = null;

		// Unlike the constructor, a 0 handle gives null here instead of throwing, so optional
		// native results can be wrapped directly.
		if (pEngineCategory != 0)
			category = new Category(pEngineCategory);

		return category;
	}

	/**
	 * Gets the pointer to the native category object
	 * 
	 * @return The pointer to the native category
	 */
	public int getPointer()
	{
		return pGWCategory;
	}

	/**
	 * Deletes the category from the DataStore
	 * 
	 * @return true if the category was deleted, false otherwise
	 */
	public boolean deleteFromDB()
	{
		return deleteFromDB(pGWCategory);
	}

	/**
	 * Determines if this category is the same as the provided category
	 * 
	 * @param category The category to compare the current category against
	 * @return true if this pointer refers to the same category, false otherwise
	 */
	public boolean isEqual(Category category)
	{
		// A null argument compares unequal instead of throwing.
		return category != null ? isEqual(pGWCategory, category.getPointer()) : false;
	}

	/**
	 * Gets the name of the category
	 * 
	 * @return The name of the category
	 */
	public String getName()
	{
		return getName(pGWCategory);
	}

	/**
	 * Sets the name of the category
	 * 
	 * @param sName The name of the category to set
	 */
	public void setName(String sName)
	{
		setName(pGWCategory, sName);
	}

	/**
	 * Gets the background color of the category
	 * 
	 * @return The background color of the category. If the background color
	 *         isn't set, it returns null.
	 */
	public Color getBackgroundColor()
	{
		Color color = null;

		// Cleared first, so a channel the native getter doesn't write reads as 0.
		iTmpRed = 0;
		iTmpGreen = 0;
		iTmpBlue = 0;

		// The native getter fills the iTmp fields and returns false when no color is set; the
		// fields are read only on true.
		if (getBackgroundColor(pGWCategory)) {
			color = new Color(iTmpRed, iTmpGreen, iTmpBlue);
		}

		return color;
	}

	/**
	 * Determines if the background color is set for this category
	 * 
	 * @return true if the background color is set, false otherwise
	 */
	public boolean isBackgroundColorSet()
	{
		return isBackgroundColorSet(pGWCategory);
	}

	/**
	 * Removes the background color from this category
	 */
	public void removeBackgroundColor()
	{
		removeBackgroundColor(pGWCategory);
	}

	/**
	 * Sets the background color of the category
	 * 
	 * @param backgroundColor The background color to set
	 */
	public void setBackgroundColor(Color backgroundColor)
	{
		// null means remove, so setBackgroundColor(null) equals removeBackgroundColor(). Only RGB
		// reaches the engine; alpha is dropped.
		if (backgroundColor == null)
			removeBackgroundColor();
		else
			setBackgroundColor(pGWCategory,
				backgroundColor.getRed(),
				backgroundColor.getGreen(),
				backgroundColor.getBlue());
	}

	/**
	 * Gets the text color of the category
	 * 
	 * @return The text color of the category. If the text color isn't set, it
	 *         returns null.
	 */
	public Color getTextColor()
	{
		Color color = null;

		iTmpRed = 0;
		iTmpGreen = 0;
		iTmpBlue = 0;

		if (getTextColor(pGWCategory)) {
			color = new Color(iTmpRed, iTmpGreen, iTmpBlue);
		}

		return color;
	}

	/**
	 * Determines if the text color is set for this category
	 * 
	 * @return true if the text color is set, false otherwise
	 */
	public boolean isTextColorSet()
	{
		return isTextColorSet(pGWCategory);
	}

	/**
	 * Removes the text color from this category
	 */
	public void removeTextColor()
	{
		removeTextColor(pGWCategory);
	}

	/**
	 * Sets the text color of the category
	 * 
	 * @param textColor The text color to set
	 */
	public void setTextColor(Color textColor)
	{
		// null removes the text color; alpha is dropped as for the background.
		if (textColor == null)
			removeTextColor();
		else
			setTextColor(pGWCategory, textColor.getRed(), textColor.getGreen(), textColor.getBlue());
	}

	/**
	 * Frees this category. All category data after this is invalid.
	 */
	public void dispose()
	{
		// Zeroing the handle makes dispose idempotent, so a later call or finalize never frees it
		// twice.
		if (pGWCategory != 0) {
			dispose(pGWCategory);
			pGWCategory = 0;
		}
	}

	/**
	 * Disposes the native memory used by the category
	 */
	protected void finalize() throws Throwable
	{
		// After an explicit dispose the handle is 0, so this call does nothing.
		dispose();
		super.finalize();
	}

	static {
		// Native IDs are bound once at class load, before any instance can call a native method.
		initIds();
	}
}
