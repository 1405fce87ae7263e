/*
 * Wraps an engine CategoryList for the API and forwards each call to it. Status values cross the
 * boundary as CategoryListRecordStatusType: they go down as the enum's getValue int and come back
 * through getEnum. Per-entry queries take an index into the engine list, and categories read out
 * are wrapped by APIWrapperManager.getCategory.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.CategoryList;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;

/**
 * CategoryList wrapper class
 */
public class CategoryListImpl implements ICategoryList
{
	/** The wrapped category list object */
	protected CategoryList categoryList;

    /**
     * Explicit value constructor.
     * @param categoryList Reference to native CategoryList instance (must not be null) to be wrapped by this wrapper.
     */
	protected CategoryListImpl(CategoryList categoryList)
	{
		super();

		// A null list is refused at construction, so no forwarding method needs its own null
		// check.
		if (categoryList == null) {
			throw new IllegalArgumentException("category list is null");
		}

		this.categoryList = categoryList;
	}

	public String toString()
    {
        return categoryList.toString();
    }

	@APIInternal
	public CategoryList getNativeCategoryList()
	{
		return categoryList;
	}

	public boolean addCategory(ICategory category, CategoryListRecordStatusType status)
	{
		// Both the category and the status must be non-null, since each is dereferenced before the
		// engine is called.
		return categoryList.addCategory(category.getNativeCategory(), status.getValue());
	}

	public boolean addCategory(ICategory category, CategoryListRecordStatusType status, boolean wasPrimary)
	{
		return categoryList.addCategory(category.getNativeCategory(), status.getValue(), wasPrimary);
	}

	public int findCategoryIndex(ICategory category)
	{
		return categoryList.findCategoryIndex(category.getNativeCategory());
	}

	public ICategory getCategoryAt(int i)
	{
		// getCategory builds a new CategoryImpl on each call, so two reads of the same index give
		// distinct objects; compare them with equals, not ==. A null from the engine yields null.
		return APIWrapperManager.getCategory(categoryList.getCategoryAt(i));
	}

	public String getName(int i)
	{
		return categoryList.getName(i);
	}

	public CategoryListRecordStatusType getState(int i)
	{
		return CategoryListRecordStatusType.getEnum(categoryList.getState(i));
	}

	public int getUseCnt(int i)
	{
		return categoryList.getUseCnt(i);
	}

	public int getPrimaryUseCnt(int i)
	{
		return categoryList.getPrimaryUseCnt(i);
	}

	public boolean isPrimary(int i)
	{
		return categoryList.isPrimary(i);
	}

	public boolean wasPrimary(int i)
	{
		return categoryList.wasPrimary(i);
	}

	public boolean isRemoved(int i)
	{
		return categoryList.isRemoved(i);
	}

	public int getCount()
	{
		return categoryList.getCount();
	}

	public int getItemCount()
	{
		return categoryList.getItemCount();
	}

	public ICategory getPrimary()
	{
		// Like getCategoryAt, this returns a fresh wrapper each time, or null when the engine
		// returns null.
		return APIWrapperManager.getCategory(categoryList.getPrimary());
	}

	public boolean setPrimary(ICategory category, boolean wasPrimary, CategoryListRecordStatusType status)
	{
		// The wasPrimary flag and the status int are passed through unchanged once the category is
		// unwrapped.
		return categoryList.setPrimary(category.getNativeCategory(), wasPrimary, status.getValue());
	}

	public boolean setState(ICategory category, CategoryListRecordStatusType status)
	{
		return categoryList.setState(category.getNativeCategory(), status.getValue());
	}

	public boolean isModified()
	{
		return categoryList.isModified();
	}

	public void resetState()
	{
		categoryList.resetState();
	}

	public void clear()
	{
		categoryList.clear();
	}

	public void dispose()
	{
		categoryList.dispose();
	}
}
