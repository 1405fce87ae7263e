/*
 * Static helpers for categories in the data store of the user identified by a guid, resolved
 * through GWCommandManager.getInstance(guid).getCurrentDataStore(). Their main job is to merge a
 * user's edited category selection into an item's existing category list: they mark records ADD or
 * REMOVE and adjust primary flags, and then hand the list to IItemList.setCategories. Other
 * helpers choose display colors with defaults, log category lists, and build Swing menus. Those
 * menus show the most-recently-used categories, at most TOP_COUNT_LIMIT of them, plus filter and
 * edit actions.
 */
package com.novell.gw.jclient.bl.om.categories;

import com.syreren.ActionList;
import com.syreren.filter.FiltersFactory;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;
import com.novell.gw.jclient.api.impl.APIUtilsImpl;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.filter.ActionFilterByCategories;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.CategorySelectAction;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public class CategoryUtils 
{
	private static Logger logger = Logger.getLogger(CategoryUtils.class);
	
	public static final Color DEFAULT_CATEGORY_TEXT_COLOR = Color.BLACK;
	public static final Color DEFAULT_CATEGORY_BACKGROUND_COLOR = Color.WHITE;
	/**
	 * Caps both the MRU entries in the edit popup and the data-store categories in the filter menu
	 * at 10.
	 */
	public static final int TOP_COUNT_LIMIT = 10;

	public static ICategoryList createNewCategoryList(String guid)
	{
		GWCommandManager mgr = GWCommandManager.getInstance(guid);
		return APIWrapperManager.createCategoryList(mgr.getCurrentDataStore());
	}

	/**
	 * Same as the guid-only overload, but the list is created for the given item.
	 */
	public static ICategoryList createNewCategoryList(IItem item, String guid)
	{
		GWCommandManager mgr = GWCommandManager.getInstance(guid);
		return APIWrapperManager.createCategoryList(mgr.getCurrentDataStore(), item);
	}

	/**
	 * Sets the given categories to the selected items of the item list.
	 * With more than one item and a list of allowed categories, each item
	 * is updated separately; otherwise the categories are set to all items at once.
	 * 
	 * @param validCatListOrNull - list of allowed categories. Allowing the all categories if null
	 */
	public static void setCategoriesToItemList(IItemList itemList, ICategoryList newCategories, IItem[] items, List<ICategory> validCatListOrNull) 
	{
		// The per-item branch makes one setCategories call for each item, using the IItem overload
		// so that the allowed-category restriction is applied. On the bulk path below,
		// validCatListOrNull is not consulted.
		if(items.length > 1 && validCatListOrNull != null)
		{
			for (IItem curItem : items)
			{
				setCategoriesToItemList(itemList, newCategories, curItem, validCatListOrNull);
			}
			
			return;
		}
		
		// A new list of the items' categories: with one item, the item's own list may be the very
		// list the user edited (newCategories).
		ICategoryList oldCatlist = APIUtilsImpl.getInstance().getCategories(items);
		oldCatlist = createValidCategoryList(oldCatlist, newCategories);

		itemList.setCategories(oldCatlist, items);
	}

	/**
	 * Sets the given categories to a single item of the item list.
	 * @param validCatListOrNull - list of allowed categories. Allowing the all categories if null
	 */
	public static void setCategoriesToItemList(IItemList itemList, ICategoryList newCategories, IItem item, List<ICategory> validCatListOrNull) {
		// setCategories takes an array, so the single item is wrapped.
		IItem[] items = new IItem[1];
		items[0] = item;

		ICategoryList oldCatlist;
		
		if(validCatListOrNull != null)
		{
			// getCategories(item) gives a list only for IMessage and IContact items.
			oldCatlist = createValidCategoryList(getCategories(item), newCategories, validCatListOrNull);
		}
		else
		{
			oldCatlist = getCategories(item);
			oldCatlist = createValidCategoryList(oldCatlist, newCategories);
		}
		
		itemList.setCategories(oldCatlist, items);
	}

	/**
	 * Returns the item's own list object for messages and contacts, and null for any other item
	 * type.
	 */
	public static ICategoryList getCategories(IItem item) {
		if (item instanceof IMessage)
			return ((IMessage) item).getCategories();
		else if (item instanceof IContact) {
			return ((IContact) item).getCategories();
		}
		
		return null;
	}

	/**
	 * With exactly one item it returns that item's own list. With several, it returns the combined
	 * list from APIUtilsImpl.
	 */
	public static ICategoryList getCategories(IItem[] items) {
		if(items.length == 1)
		{
			return getCategories(items[0]);
		}

		return APIUtilsImpl.getInstance().getCategories(items);
	}
	
	/**
	 * Edits openedList in place and returns it, in three passes. First, the primary flag is
	 * aligned with the user's primary: a null user primary clears every primary. Second,
	 * categories missing from the user's list are marked REMOVE. Third, user categories missing
	 * from openedList are appended as ADD, keeping their primary flag. Example: opened A
	 * (primary), B, and user B (primary), C. Pass one unmarks A and marks B primary, pass two
	 * marks A REMOVE, and pass three adds C as ADD.
	 */
	public static ICategoryList createValidCategoryList(ICategoryList openedList, ICategoryList usersCategoryList)
	{
		ICategory reqPrimaryCategory = usersCategoryList.getPrimary();
		
		for (int i = 0; i < openedList.getCount(); i++)
		{
			ICategory noteCategory = openedList.getCategoryAt(i);
			
			if(openedList.isPrimary(i))
			{
				if(reqPrimaryCategory == null || !noteCategory.isEqual(reqPrimaryCategory))
				{
					openedList.setPrimary(noteCategory, false, CategoryListRecordStatusType.NONE);
				}
			}
			else
			{
				if(reqPrimaryCategory != null && noteCategory.isEqual(reqPrimaryCategory))
				{
					openedList.setPrimary(noteCategory, true, CategoryListRecordStatusType.NONE);
				}
			}
		}
		
		/*  
		 * Walk through opened list and determine state of categories to remove 
		 */
		for (int i = 0; i < openedList.getCount(); i++) 
		{
			ICategory noteCategory = openedList.getCategoryAt(i);
			
			if(usersCategoryList.findCategoryIndex(noteCategory) == -1)
			{
				// A category that is still primary is removed through setPrimary with REMOVE, so
				// the flag and the state change together.
				if(openedList.getPrimary() != null && openedList.getPrimary().isEqual(openedList.getCategoryAt(i)))
				{
					// mark primary for remove
					openedList.setPrimary(noteCategory, false, CategoryListRecordStatusType.REMOVE);
				}
				else
				{
					// mark non primary for remove
					openedList.setState(noteCategory, CategoryListRecordStatusType.REMOVE);
				}
			}
		}
		
		/*  
		 * Walk through users list and determine state of categories to add 
		 */
		for (int i = 0; i < usersCategoryList.getCount(); i++) 
		{
			ICategory requestedCat = usersCategoryList.getCategoryAt(i);

			// Categories already in openedList are left as they are; only new ones get ADD.
			if(openedList.findCategoryIndex(requestedCat) == -1)
			{
				openedList.addCategory(requestedCat, CategoryListRecordStatusType.ADD);
				if(usersCategoryList.isPrimary(i))
				{
					openedList.setPrimary(requestedCat, true, CategoryListRecordStatusType.ADD);
				}
			}
		}
		
		return openedList;
	}

	/**
	 * Same three passes as the two-argument version, except that any category not in validCatList
	 * is skipped in every pass and keeps its flags and state. contains() compares with equals,
	 * whereas the other checks use isEqual or findCategoryIndex. Example: valid {A, B}, opened {A,
	 * X}, user empty. A becomes REMOVE and X is untouched.
	 */
	public static ICategoryList createValidCategoryList(ICategoryList openedList, ICategoryList usersCategoryList, List<ICategory> validCatList)
	{
		ICategory reqPrimaryCategory = usersCategoryList.getPrimary();
		
		for (int i = 0; i < openedList.getCount(); i++)
		{
			ICategory noteCategory = openedList.getCategoryAt(i);
			
			if(!validCatList.contains(noteCategory)) //don't touch the forbidden 
			{
				continue;
			}
			
			if(openedList.isPrimary(i))
			{
				if(reqPrimaryCategory == null || !noteCategory.isEqual(reqPrimaryCategory))
				{
					openedList.setPrimary(noteCategory, false, CategoryListRecordStatusType.NONE);
				}
			}
			else
			{
				if(reqPrimaryCategory != null && noteCategory.isEqual(reqPrimaryCategory))
				{
					openedList.setPrimary(noteCategory, true, CategoryListRecordStatusType.NONE);
				}
			}
		}
		
		/*  
		 * Walk through opened list and determine state of categories to remove 
		 */
		for (int i = 0; i < openedList.getCount(); i++) 
		{
			ICategory noteCategory = openedList.getCategoryAt(i);
			
			if(usersCategoryList.findCategoryIndex(noteCategory) != -1
				|| !validCatList.contains(noteCategory)) //don't touch the forbidden
			{
				continue;
			}
			
			if(openedList.getPrimary() != null && openedList.getPrimary().isEqual(openedList.getCategoryAt(i)))
			{
				// mark primary for remove
				openedList.setPrimary(noteCategory, false, CategoryListRecordStatusType.REMOVE);
			}
			else
			{
				// mark non primary for remove
				openedList.setState(noteCategory, CategoryListRecordStatusType.REMOVE);
			}
		}
		
		/*  
		 * Walk through users list and determine state of categories to add 
		 */
		for (int i = 0; i < usersCategoryList.getCount(); i++) 
		{
			ICategory requestedCat = usersCategoryList.getCategoryAt(i);

			if(openedList.findCategoryIndex(requestedCat) != -1
				|| !validCatList.contains(requestedCat)) //don't touch the forbidden
			{
				continue;
			}
			
			openedList.addCategory(requestedCat, CategoryListRecordStatusType.ADD);
			if(usersCategoryList.isPrimary(i))
			{
				openedList.setPrimary(requestedCat, true, CategoryListRecordStatusType.ADD);
			}
		}
		
		return openedList;
	}
	
	public static ICategory createCategory(String name, String guid) {
		GWCommandManager mgr = GWCommandManager.getInstance(guid);
		return APIWrapperManager.createCategory(mgr.getCurrentDataStore(), name);
	}

	/**
	 * Looks the category up by position in the current data store and returns the result of
	 * deleteFromDB.
	 */
	public static boolean removeCategory(int index, String guid) {
		GWCommandManager mgr = GWCommandManager.getInstance(guid);
		ICategory category = mgr.getCurrentDataStore().getCategory(index);
		return category.deleteFromDB();
	}

	public static int getCategoryCount(String guid) {
		GWCommandManager mgr = GWCommandManager.getInstance(guid);
		return mgr.getCurrentDataStore().getCategoryCount();
	}

	public static ICategory getCategory(int index, String guid) {
		GWCommandManager mgr = GWCommandManager.getInstance(guid);
		return mgr.getCurrentDataStore().getCategory(index);
	}

	public static ICategory getCategory(String name, String guid) {
		GWCommandManager mgr = GWCommandManager.getInstance(guid);

		return mgr.getCurrentDataStore().getCategory(name);
	}

	/**
	 * True when a lookup by name in the current data store returns a category.
	 */
	public static boolean existsCategory(String name, String guid) {
		GWCommandManager mgr = GWCommandManager.getInstance(guid);
		ICategory category = mgr.getCurrentDataStore().getCategory(name);
		return category != null;
	}
	
	/**
	 * A category without its own text color falls back to black.
	 */
	public static Color checkTextColorForNull(Color color)
	{
		if(color == null)
			return DEFAULT_CATEGORY_TEXT_COLOR;
		
		return color;
	}
	
	/**
	 * A category without its own background color falls back to white.
	 */
	public static Color checkBackgroundColorForNull(Color color)
	{
		if(color == null)
			return DEFAULT_CATEGORY_BACKGROUND_COLOR;
		
		return color;
	}
	
	/**
	 * Uses the primary category first, then the first category in the list. An empty list with no
	 * primary gives null, not the default color.
	 */
	public static Color getPrimaryTextColor(ICategoryList categoryList) 
	{
		// return text color for primary category 
		if (categoryList.getPrimary() != null) 
		{
			return checkTextColorForNull(categoryList.getPrimary().getTextColor());
		} 

		// return text color for first category of list
		if (categoryList.getCount() > 0) 
		{
			return checkTextColorForNull(categoryList.getCategoryAt(0).getTextColor());
		}

		return null;
	}

	/**
	 * Same order as getPrimaryTextColor, defaulting to white. It returns null for an empty list.
	 */
	public static Color getPrimaryBackgroundColor(ICategoryList categoryList) 
	{
		// return background color for primary category 
		if (categoryList.getPrimary() != null) 
		{
			return checkBackgroundColorForNull(categoryList.getPrimary().getBackgroundColor());
		} 

		// return background color for first category of list
		if (categoryList.getCount() > 0) 
		{
			return checkBackgroundColorForNull(categoryList.getCategoryAt(0).getBackgroundColor());
		}

		return null;
	}

	/**
	 * Logs each item's list, then the combined list. With one item, the combined list is that
	 * item's own list, so it appears twice.
	 */
	public static void printCategories(IItem[] oldSelectedItems) {
		logger.debug("items.length: " + oldSelectedItems.length);
		for (IItem item : oldSelectedItems) {
			logger.debug("item: " + item);
			printCategories(getCategories(item));
		}

		logger.debug("ALL CATEGORIES");
		printCategories(getCategories(oldSelectedItems));
	}

	/**
	 * Each category goes on its own line as "Categor[i]: name; state", with "; primary" when
	 * flagged, followed by a "Primary - name" line. All of it is logged in one debug call.
	 */
	public static void printCategories(ICategoryList catList) {
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < catList.getCount(); i++) {
			ICategory cat = catList.getCategoryAt(i);
			str.append("\n");
			str.append("Categor[");
			str.append(i);
			str.append("]: ");
			str.append(cat.getName());
			str.append("; ");
			str.append(catList.getState(i));
			if (catList.isPrimary(i)) {
				str.append("; primary");
			}
		}

		if (null != catList.getPrimary()) {
			str.append("\n");
			str.append("Primary - ");
			str.append(catList.getPrimary().getName());
		}

		logger.debug(str.toString());
	}
	
	/**
	 * Returns the category table name:
	 * [Category name][(Primary)] 
	 */
	public static String getCategoryTableName(ICategoryList list, ICategory category)
	{
		
		StringBuilder name = new StringBuilder(category.getName());
		
		int index = list.findCategoryIndex(category);
		// The suffix is added only when the category is in the list and flagged primary. A
		// category not found (index -1) gets its bare name.
		if (index != -1 && list.isPrimary(index)) {				
			name.append(" (");
			name.append(StringResources.PRIMARY);
			name.append(")");
		}
		return name.toString();
	}

	/**
	 * Editable only when the contact is writable and its address book is not the system book. The
	 * second check runs only if the first passes.
	 */
	public static boolean canEditCategories(IContact contact) {
		boolean result = !contact.isReadOnly();
		if (result) {
			result = !EngineCommandManager.getContactAddressBook(contact).isSystemAddressBook();
		}
		return result;
	}
	
	/**
	 * Lets JMenu and JPopupMenu share one population routine. add(JMenuItem) is found by
	 * reflection on the runtime class, because the two types have no common parent that declares
	 * it.
	 */
	private static class MenuAdapter<T extends JComponent> {
		public MenuAdapter(T component) {
			this.component = component;
			try {
				addMethod = component.getClass().getMethod("add", new Class[] {JMenuItem.class});
			} catch (NoSuchMethodException e) {
				logger.error(e);
				logger.debug(e, e);
			}
		}

		T component;
		Method addMethod;
		
		/**
		 * Calls the reflected add on the wrapped menu. It returns null when the call throws, after
		 * logging the exception.
		 */
		public JMenuItem add(JMenuItem menuItem) {
			JMenuItem retMenuItem = null;
			try {
				retMenuItem = (JMenuItem) addMethod.invoke(component, new Object[] {menuItem});
			} catch (IllegalAccessException e) {
				logger.error(e);
				logger.debug(e, e);
			} catch (InvocationTargetException e) {
				logger.error(e);
				logger.debug(e, e);
			}
			return retMenuItem;
		}
		
		/**
		 * add(Component, int) exists on every JComponent, so it is called directly without
		 * reflection.
		 */
		public Component add(Component component, int index) {
			return this.component.add(component, index);
		}
	}
		
	public static void populateMenuWithCategories(JMenu menu, IItemList itemList, IItem[] handledItems) {
		// The set of selected categories returned by the shared routine is discarded for plain
		// menus.
		populateMenuWithCategories(new MenuAdapter(menu), itemList, handledItems);
	}

	/**
	 * Adds one filter action for each data-store category, from index 0 up. counter and top10
	 * always advance together, so the loop stops after min(count, 10) entries. For example, 15
	 * categories yield 10 items and 3 yield 3.
	 */
	public static void populateMenuWithCategories(JMenu menu, Filter rootFilter, ActionList actionList) {
		String userGuid = ControlsUtils.getUserGuid(actionList);
		int counter = 0;
		int top10 = 0;
		int count = CategoryUtils.getCategoryCount(userGuid);
		while (count > counter && top10 < CategoryUtils.TOP_COUNT_LIMIT) {
			ICategory catObject = CategoryUtils.getCategory(counter, userGuid);

			ActionFilterByCategories filterAction;
			filterAction = new ActionFilterByCategories(actionList, rootFilter, catObject);
			JMenuItem mruItem = filterAction.getMenuItem();
			menu.add(mruItem);
			top10++;
			counter++;
		}
	}

	public static Set<ICategory> populateMenuWithCategories(JPopupMenu menu, IItemList itemList, IItem[] handledItems) {
		return populateMenuWithCategories(new MenuAdapter(menu), itemList, handledItems);
	}
	
	/**
	 * Reads MRU slots 0 through 9 and stops at the first empty slot. Each category whose new menu
	 * item reports itself selected is collected for the "find similar" action.
	 */
	private static Set<ICategory> populateMenuWithCategories(MenuAdapter menuAdapter, IItemList itemList, IItem[] handledItems) {
		Set<ICategory> selectedCategoriesSet = new HashSet<ICategory>();
		for (int i = 0; i < TOP_COUNT_LIMIT; i++) {
			ICategory curCategory = itemList.getCategoryMRUMenuItem(i);
			if (curCategory == null) {
				break;
			}
			CategorySelectAction categorySelectAction = new CategorySelectAction(itemList, handledItems, curCategory);
			JMenuItem menuItem = categorySelectAction.getMenuItem();
			menuAdapter.add(menuItem);
			if (menuItem.isSelected()) {
				selectedCategoriesSet.add(curCategory);
			}
		}
		return selectedCategoriesSet;
	}

	/**
	 * Popup order: MRU categories, a separator, then the edit action (the contacts variant when
	 * isCategoryFor is true). After that come find-similar and clear-filter entries, which depend
	 * on the selection and on the current filter.
	 */
	public static JPopupMenu createEditCategoryPopupMenu(MVCController controller, IItemList itemList, IItem[] handledItems, boolean isCategoryFor) {
		JPopupMenu categoriesMenu = new GWPopupMenu();
		Set<ICategory> selectedCategoriesSet = populateMenuWithCategories(categoriesMenu, itemList, handledItems);
		categoriesMenu.addSeparator();
		ActionList actionList = controller.getActionList();
		if (isCategoryFor) {
			categoriesMenu.add(actionList.getAction(ActionKey.EDIT_CATEGORIES_FOR_CONTACTS).getMenuItem());
		} else {
			categoriesMenu.add(actionList.getAction(ActionKey.EDIT_CATEGORIES).getMenuItem());
		}
		Filter curFilter = FiltersFactory.getInstance().getFilter(actionList);
		// A separator is added only when entries follow it. Clear filter appears only when a
		// non-empty filter is active, whether or not any categories are selected.
		if (!selectedCategoriesSet.isEmpty()) {
			categoriesMenu.addSeparator();
			ActionFilterByCategories filterCategories = new ActionFilterByCategories(actionList, curFilter, selectedCategoriesSet, StringResources.FIND_SIMILAR);
			categoriesMenu.add(filterCategories.getMenuItem());
			if ((curFilter != null) && !curFilter.isEmpty()) {
				categoriesMenu.add(actionList.getAction(ActionKey.CLEAR_FILTER).getMenuItem());
			}
		} else {
			if ((curFilter != null) && !curFilter.isEmpty()) {
				categoriesMenu.addSeparator();
				categoriesMenu.add(actionList.getAction(ActionKey.CLEAR_FILTER).getMenuItem());
			}
		}
		return categoriesMenu;
	}

}
