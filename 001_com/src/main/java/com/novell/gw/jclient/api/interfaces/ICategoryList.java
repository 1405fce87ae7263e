package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.CategoryList;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;

/**
 * This interface represents a list of Categories.  The Category objects within
 * this list will have one additional piece of state: the regards to the item
 * associated with this list.
 * 
 * 
 */
public interface ICategoryList {

	/**
	 * Gets the category list internal representation
	 * 
	 * @return The native category list.
	 */
	@APIInternal
	CategoryList getNativeCategoryList();

    /**
     * Adds a category to the list with a specific set of state flags.
     * @param cat Category to add.
     * @param recState State flags for the category.
     * @return True if successfully added.
     */
    boolean addCategory(ICategory cat, CategoryListRecordStatusType recState);

    /**
     * Adds a category to the list with a specific set of state flags.
     * @param cat Category to add.
     * @param recState State flags for the category.
     * @param primary True if this is the primary category in a list.
     * @return True if successfully added.
     */
    boolean addCategory(ICategory cat, CategoryListRecordStatusType recState,boolean primary);
    
    
    /**
     * Finds a category within the list.
     * @param cat Category to find.
     * @return Index of the category in the list.
     */
    int findCategoryIndex(ICategory cat);

    /**
     * Gets the category at a specific index.
     * @param index Index to retrieve.
     * @return Category at the given index.
     */
    ICategory getCategoryAt(int index);

    /**
     * Gets the category name for a listing.
     * @param index Index within the category list to retrieve.
     * @return Name of the category.
     */
    String getName(int index);

    /**
     * Retrieves the current state information for a category.
     * @param index Index within the category list.
     * @return Enum of the state information.
     */
    CategoryListRecordStatusType getState(int index);

    /**
     * Retrieves the amount of use count for a category.
     * @param index Index within the category list.
     * @return Total number of times a category appears in the category list.
     */
    int getUseCnt(int index);

    /**
     * Retrieves the amount of primary use count for a category.
     * @param index Index within the category list.
     * @return Total number of times the category appears as the primary category in this list.
     */
    int getPrimaryUseCnt(int index);

    //  Included with the state information 
    /**
     * Retrieves the primary flag for a category.
     * @param index Index within the category list.
     * @return True if this is the primary category.
     */
    boolean isPrimary(int index);

    /**
     * Retrieves the existence of a primary flag for this category.
     * @param index Index within the category list.
     * @return True if there was a primary flag that was previously set.
     */
    boolean wasPrimary(int index);

    /**
     * Checks if a category is marked as removed.
     * @param index Index within the category list.
     * @return True if the category was marked as removed.
     */
    boolean isRemoved(int index);

    /**
     * Gets the total number of categories **in** the list.
     * @return Total number of categories in the list.
     */
    int getCount();

    /**
     * Retrieves the total number of items **for** this list.
     * @return Total number of items for this category list.
     */
    int getItemCount();

    /**
     * Retrieves the current primary category.
     * @return Current primary category.
     */
    ICategory getPrimary();
    /**
	 * Sets the primary category of the list.
	 * @param cat Category to make primary.
	 * @param fForce True to force the change.
	 * @param state State flags for the category.
	 * @return True if the primary category was set.
	 */
    boolean setPrimary(ICategory cat, boolean fForce, CategoryListRecordStatusType state);

    /**
     * Sets the state information for a category within the list.
     * @param cat Category to update.
     * @param state A new set of state flags to set.
     * @return True if the state was updated.
     */
    boolean setState(ICategory cat,CategoryListRecordStatusType state);

    /**
     * Determines if the category list has been changed.
     * @return True if modifications have been made to the list.
     */
    boolean isModified();

    /**
     * Resets the internal modification and state flags of the Category List.  After this point the backing
     * boolean is isModified() == false.
     */
    void resetState();

    /**
     * Clears all categories from the list.
     */
    void clear();
  
	/**
	 * Disposes this category list.
	 */
	void dispose();
	
}
