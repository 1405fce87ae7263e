/*
 * Wraps an engine Category for the API and forwards name, colour, deletion and disposal calls to
 * it. Equality is decided by the engine's isEqual on the two native categories, while the hash
 * code comes from the category name.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.Category;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.ICategory;

import java.awt.Color;

/**
 * Category wrapper class
 */
public class CategoryImpl implements ICategory
{
    /**
     * Reference to native Category instance wrapped by this wrapper.
     */
    protected Category category = null;

    /**
     * Explicit value constructor.
     * @param category Reference to native Category instance (must not be null) to be wrapped by this wrapper.
     */
    protected CategoryImpl(Category category)
    {
        super();

        // Rejecting null here means every forwarding method can use the field without a null
        // check.
        if (category == null) {
            throw new IllegalArgumentException("category is null");
        }

        this.category = category;
    }

	public String toString()
	{
		return category.getName();
	}

	@APIInternal
    public Category getNativeCategory()
	{
		return category;
	}

	public boolean deleteFromDB()
	{
		return category.deleteFromDB();
	}

	public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false instead of reaching isEqual.
        return obj instanceof ICategory && isEqual((ICategory)obj);
    }

    public int hashCode()
    {
        // Because the hash follows the name, renaming through setName while the wrapper is in a
        // hash set or is a map key leaves it in the bucket for its old name.
        return category.getName().hashCode();
    }

    public boolean isEqual(ICategory category)
    {
        // The parameter hides the field, hence this.category; a null argument throws
        // NullPointerException.
        return this.category.isEqual(category.getNativeCategory());
    }

	public String getName()
	{
		return category.getName();
	}

	public void setName(String name)
	{
		category.setName(name);
	}

	public Color getBackgroundColor()
	{
		return category.getBackgroundColor();
	}

	public boolean isBackgroundColorSet()
	{
		return category.isBackgroundColorSet();
	}

	public void removeBackgroundColor()
	{
		category.removeBackgroundColor();
	}

	public void setBackgroundColor(Color backgroundColor)
	{
		category.setBackgroundColor(backgroundColor);
	}

	public Color getTextColor()
	{
		return category.getTextColor();
	}

	public boolean isTextColorSet()
	{
		return category.isTextColorSet();
	}

	public void removeTextColor()
	{
		category.removeTextColor();
	}

	public void setTextColor(Color textColor)
	{
		category.setTextColor(textColor);
	}

	public void dispose()
	{
		category.dispose();
	}
}
