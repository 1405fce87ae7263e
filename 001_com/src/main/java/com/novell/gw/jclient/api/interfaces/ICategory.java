package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.Category;
import com.novell.gw.jclient.api.APIInternal;

import java.awt.Color;

/**
 * A named category with an optional background color and an optional text color. Each color has
 * its own is...Set flag, so check isBackgroundColorSet or isTextColorSet before relying on the
 * matching getter. A color is cleared through removeBackgroundColor or removeTextColor. Compare
 * two categories with isEqual. dispose is separate from deleteFromDB, which removes the category
 * from the database.
 */
public interface ICategory {

	/**
	 * Gets the category internal representation
	 * 
	 * @return The native category.
	 */
	@APIInternal
	Category getNativeCategory();

	/**
	 * Deletes this category from the database.
	 * @return True if deleted.
	 */
	boolean deleteFromDB();
		
	
	/**
	 * Compares this object against the specified object.
	 * @param obj The object to compare.
	 * @return True if both objects are equal.
	 */
	boolean isEqual(ICategory obj);
	
	/**
	 * Retrieves the name of the category.
	 * @return The name of the category.
	 */
	String getName();
	
	/**
	 * Sets the name of this category.
	 * @param name New name of this category.
	 */
	void setName(String name);	
	
	/**
	 * Retrieves current background color of the category.
	 * @return Current background color.
	 */
    Color getBackgroundColor();
    /**
	 * Checks if a background color is set for this category.
	 * @return True if a background color is set.
	 */
    boolean isBackgroundColorSet();
    
    /**
     * Removes the background color for this category.
     */
    void removeBackgroundColor();
    
    /**
     * Sets a new background color for this category.
     * @param bkg New background color to set.
     */
    void setBackgroundColor(Color bkg);

    /**
     * Retrieves current text color of the category.
     * @return Current text color.
     */
    Color getTextColor();
    /**
	 * Checks if a text color is set for this category.
	 * @return True if a text color is set.
	 */
    boolean isTextColorSet();
    /**
     * Removes the text color for this category.
     */
    void removeTextColor();
    
    /**
     * Sets a new text color for this category.
     * @param text New text color to set.
     */
    void setTextColor(Color text);
   
	/**
	 * Disposes this category.
	 */
	void dispose();

}
