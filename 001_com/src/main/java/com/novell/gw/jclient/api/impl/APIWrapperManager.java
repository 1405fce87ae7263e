package com.novell.gw.jclient.api.impl;

import com.novell.gw.ab.AddressBookItemList;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.Category;
import com.novell.gw.engine.CategoryList;
import com.novell.gw.engine.ColumnFieldInfo;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.GroupHeader;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.impl.message.APIMessageWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.message.Message;

import org.apache.log4j.Logger;

/**
 * APIWrapperManager provides factory methods for getting interface wrappers for the engine classes.
 */
public class APIWrapperManager
{
	/**
	 * Used only to warn about null elements while unwrapping arrays.
	 */
	private static Logger logger = Logger.getLogger(APIWrapperManager.class);

    /**
     * Returns an IDataStore wrapper for the specified DataStore object.  The wrapper returned is
     * an instance of the DataStoreImpl class.
     * @param dataStore The DataStore object to be wrapped.
     * @return IDataStore The data store wrapper embedded in an IDataStore object.
     */
    public static IDataStore getDataStore(DataStore dataStore)
    {
        IDataStore retVal = null;

        if (dataStore != null) {
            retVal = new DataStoreImpl(dataStore);
        }

        return retVal;
    }

	/**
	 * Chooses the wrapper by runtime type, and the first instanceof that matches wins. If one of
	 * these engine types extends another, the more specific check must stay earlier. A null item
	 * gives null, but an Item of any other type throws IllegalStateException instead of returning
	 * null.
	 */
	public static IItem getItem(Item item)
	{
		IItem retVal = null;

		if (item == null) {
			return null;
		}

		if (item instanceof Folder) {
			retVal = APIFolderWrapperManager.getFolder((Folder)item);
		}
		else if (item instanceof GroupHeader) {
			retVal = getGroupHeader((GroupHeader)item);
		}
		else if (item instanceof Message) {
			retVal = APIMessageWrapperManager.getMessage((Message)item);
		}
		else if (item instanceof Contact) {
			retVal = APIAbWrapperManager.getContact((Contact)item);
		}
		else {
			throw new IllegalStateException("unexpected item type: " + item.getClass().getName());
		}

		return retVal;
	}

	/**
	 * A null array gives null. Otherwise the result has the same length and order, and null
	 * elements stay null because getItem returns null for them.
	 */
	public static IItem[] getItemArray(Item[] items)
	{
		IItem[] retVal = null;

		if (items != null) {
			retVal = new IItem[items.length];

			for(int i = 0; i < items.length; ++i) {
				retVal[i] = getItem(items[i]);
			}
		}

		return retVal;
	}

	/**
	 * Keeps null elements as null in the same slot so indexes still line up with the input. A
	 * warning is logged for each one.
	 */
	public static Item[] getNativeItemArray(IItem[] items)
	{
		Item[] retVal = null;

		if (items != null) {
			retVal = new Item[items.length];

			for(int i = 0; i < items.length; ++i) {
				if (items[i] == null) {
					retVal[i] = null;
					logger.warn("item wrapper array element is null");
				}
				else {
					retVal[i] = items[i].getNativeItem();
				}
			}
		}

		return retVal;
	}

	/**
	 * Unwraps column infos the same way getNativeItemArray unwraps items: a null array gives null,
	 * and null elements stay in place with a warning.
	 */
	public static ColumnFieldInfo[] getNativeColumnFieldInfoArray(IColumnFieldInfo[] infos)
	{
		ColumnFieldInfo[] retVal = null;

		if (infos != null) {
			retVal = new ColumnFieldInfo[infos.length];

			for(int i = 0; i < infos.length; ++i) {
				if (infos[i] == null) {
					retVal[i] = null;
					logger.warn("item wrapper array element is null");
				}
				else {
					retVal[i] = infos[i].getNativeColumnFieldInfo();
				}
			}
		}

		return retVal;
	}

	/**
	 * Returns the specified group header wrapped as an IGroupHeader. If the wrapping configurator maps
	 * IGroupHeader to the cached implementation, the wrapper is itself wrapped in a GroupHeaderImpl_Cached.
	 * @param groupHeader
	 * 		The group header object to be wrapped.
	 * @return
	 * The group header wrapper interface object, or null if the group header is null.
	 */
	public static IGroupHeader getGroupHeader(GroupHeader groupHeader)
	{
		IGroupHeader retVal = null;

		if (groupHeader != null) {
			retVal = wrapGroupHeader(groupHeader);
		}

		return retVal;
	}

	/**
	 * Returns the specified item list wrapped as an IItemList. Address book item lists are wrapped by the
	 * address book wrapper manager. For other item lists, if the wrapping configurator maps IItemList to the
	 * cached implementation, the wrapper is itself wrapped in an ItemListImpl_Cached.
	 * @param itemList
	 * 		The item list object to be wrapped.
	 * @return
	 * The item list wrapper interface object, or null if the item list is null.
	 */
	public static IItemList getItemList(ItemList itemList)
	{
		IItemList retVal = null;

		if (itemList != null) {
			// Checked before the generic path so address book lists get the wrapper type from the
			// address book manager instead of an ItemListImpl.
			if (itemList instanceof AddressBookItemList) {
				retVal = APIAbWrapperManager.getAddressBookItemList((AddressBookItemList)itemList);
			}
			else {
				retVal = wrapItemList(itemList);
			}
		}

		return retVal;
	}

	/**
	 * Returns the specified category wrapped in an ICategory wrapper object.
	 * If a non-null category is specified, a new ICategory wrapper object is always returned
	 * (i.e., the category wrapper is not cached).
	 * @param category The Category object to be wrapped.
	 * @return ICategory The category wrapper embedded in an ICategory object.
     */
	public static ICategory getCategory(Category category)
	{
		ICategory retVal = null;

		if (category != null) {
			retVal = new CategoryImpl(category);
		}

		return retVal;
	}

	/**
	 * Returns the specified category list wrapped in an ICategoryList wrapper object.
	 * If a non-null category list is specified, a new ICategoryList wrapper object is always returned
	 * (i.e., the category list wrapper is not cached).
	 * @param categoryList The CategoryList object to be wrapped.
	 * @return ICategoryList The category list wrapper embedded in an ICategoryList object.
	 */
	public static ICategoryList getCategoryList(CategoryList categoryList)
	{
		ICategoryList retVal = null;

		if (categoryList != null) {
			retVal = new CategoryListImpl(categoryList);
		}

		return retVal;
	}

	/**
	 * Always builds a new native category, so unlike getCategory this never returns null. A null
	 * dataStore throws NullPointerException.
	 */
	public static ICategory createCategory(IDataStore dataStore, String name)
	{
        return new CategoryImpl(new Category(dataStore.getNativeDataStore(), name));
	}

    public static ICategoryList createCategoryList(int reserve)
    {
        return new CategoryListImpl(new CategoryList(reserve));
    }

    public static ICategoryList createCategoryList(IDataStore dataStore)
    {
        return new CategoryListImpl(new CategoryList(dataStore.getNativeDataStore()));
    }

    public static ICategoryList createCategoryList(IDataStore dataStore, IItem item)
    {
        return new CategoryListImpl(new CategoryList(dataStore.getNativeDataStore(), item.getNativeItem()));
    }

    /**
     * Items are unwrapped with getNativeItemArray, so null elements reach the native constructor
     * as null entries.
     */
    public static ICategoryList createCategoryList(IDataStore dataStore, IItem[] items)
    {
        return new CategoryListImpl(new CategoryList(dataStore.getNativeDataStore(), getNativeItemArray(items)));
    }

	public static IColumnFieldInfo getColumnFieldInfo(ColumnFieldInfo columnFieldInfo)
	{
		IColumnFieldInfo retVal = null;

		if (columnFieldInfo != null) {
			retVal = new ColumnFieldInfoImpl(columnFieldInfo);
		}

		return retVal;
	}

	public static IColumnFieldInfo createColumnFieldInfo(String name, int width, int fieldID, int sortOption)
	{
		return new ColumnFieldInfoImpl(name, width, fieldID, sortOption);
	}

	public static IColumnFieldInfo createColumnFieldInfo(int width, int fieldID, int sortOption)
	{
		return new ColumnFieldInfoImpl(width, fieldID, sortOption);
	}

	public static IColumnFieldInfo[] getColumnFieldInfoArray(ColumnFieldInfo[] infos)
	{
		IColumnFieldInfo[] retVal = null;

		if (infos != null) {
			retVal = new IColumnFieldInfo[infos.length];

			for(int i = 0; i < infos.length; ++i) {
				retVal[i] = getColumnFieldInfo(infos[i]);
			}
		}

		return retVal;
	}

	public static IColumnAndSortInfo createColumnAndSortInfo(DisplaySettings.ColumnAndSortInfo columnAndSortInfo)
	{
		IColumnAndSortInfo retVal = null;
		
		if (columnAndSortInfo != null) {
			retVal = new ColumnAndSortInfoImpl(columnAndSortInfo);
		}
		
		return retVal;
	}
	
	public static IPanelDisplaySettings createPanelDisplaySettings(IDataStore dataStore)
	{
		DisplaySettingsImpl retVal = new DisplaySettingsImpl(new DisplaySettings(dataStore.getNativeDataStore()));

		// Mark this wrapper as a non-contacts wrapper.
		retVal.setContacts(false);
		
		return retVal;
	}

    public static IPanelDisplaySettings createPanelDisplaySettings(IDataStore dataStore, boolean contacts)
    {
        // The same flag goes to both the native object and the wrapper, so the two always agree.
        DisplaySettingsImpl retVal = new DisplaySettingsImpl(new DisplaySettings(dataStore.getNativeDataStore(), contacts));

        retVal.setContacts(contacts);
        
        return retVal;
    }

	/**
	 * displaySettings must not be null. The contacts flag is copied only when the source is a
	 * DisplaySettingsImpl. Any other implementation leaves the new wrapper's flag unset.
	 */
	public static IPanelDisplaySettings createPanelDisplaySettings(IDataStore dataStore, IPanelDisplaySettings displaySettings)
	{
		DisplaySettingsImpl retVal = new DisplaySettingsImpl(new DisplaySettings(dataStore.getNativeDataStore(), displaySettings.getNativeDisplaySettings()));
		
		// Copy the state of the contacts property too.
		if (displaySettings instanceof DisplaySettingsImpl) {
			retVal.setContacts(((DisplaySettingsImpl)displaySettings).isContacts());
		}
		
		return retVal;
	}

	/**
	 * sortField may be null. A null columnFields array is passed on as null. This overload sets
	 * the contacts flag to true, while the row-limit overload sets it to false.
	 */
	public static IFolderDisplaySettings createFolderDisplaySettings(IDataStore dataStore, String columnListId, String sortListId, int allowedIn, IColumnFieldInfo[] columnFields, IColumnFieldInfo sortField)
	{
		DisplaySettingsImpl retVal = new DisplaySettingsImpl(new DisplaySettings(
                dataStore.getNativeDataStore(),
                columnListId,
                sortListId,
                allowedIn,
				getNativeColumnFieldInfoArray(columnFields),
				sortField == null ? null : sortField.getNativeColumnFieldInfo()));

		// Mark this wrapper as a contacts wrapper.
		retVal.setContacts(true);

		return retVal;
	}
	
	public static IFolderDisplaySettings createFolderDisplaySettings(IDataStore dataStore, String columnListId, String sortListId, int allowedIn, IColumnFieldInfo[] columnFields, IColumnFieldInfo sortField, int rowLimit, int rowLimitMax)
	{
		DisplaySettingsImpl retVal = new DisplaySettingsImpl(new DisplaySettings(
                dataStore.getNativeDataStore(),
                columnListId,
                sortListId,
                allowedIn,
				getNativeColumnFieldInfoArray(columnFields),
				sortField == null ? null : sortField.getNativeColumnFieldInfo(),
                rowLimit,
				rowLimitMax));

		// Mark this wrapper as a non-contacts wrapper.
		retVal.setContacts(false);

		return retVal;
	}
	
    /**
     * Null in gives null out. The contacts flag is not set on this wrapper.
     */
    public static IPanelDisplaySettings getPanelDisplaySettings(DisplaySettings displaySettings)
    {
        return displaySettings == null ? null : new DisplaySettingsImpl(displaySettings);
    }
	
	public static IFolderDisplaySettings getFolderDisplaySettings(DisplaySettings displaySettings)
	{
		return displaySettings == null ? null : new DisplaySettingsImpl(displaySettings);
	}

	/**
	 * Always builds the plain wrapper first. The cached class decorates that wrapper rather than
	 * replacing it.
	 */
	private static IGroupHeader wrapGroupHeader(GroupHeader groupHeader)
	{
		assert(groupHeader != null);

		IGroupHeader retVal = new GroupHeaderImpl(groupHeader);

		// Compares class identity against the configurator map. With the mapping set in its static
		// block this is true unless the map is changed at runtime.
		if (APIWrappingConfigurator.getImplementationMap().get(IGroupHeader.class) == GroupHeaderImpl_Cached.class) {
			retVal = new GroupHeaderImpl_Cached(retVal);
		}

		return retVal;
	}

	private static IItemList wrapItemList(ItemList itemList)
	{
		assert(itemList != null);

		IItemList retVal = new ItemListImpl(itemList);

		// Same class-identity check as for group headers, using the IItemList entry.
		if (APIWrappingConfigurator.getImplementationMap().get(IItemList.class) == ItemListImpl_Cached.class) {
			retVal = new ItemListImpl_Cached(retVal);
		}

		return retVal;
	}
}
