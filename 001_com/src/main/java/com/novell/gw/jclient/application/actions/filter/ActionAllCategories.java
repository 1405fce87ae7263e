/*
 * Check-box entry in the Find menu for showing all categories. Building the menu item reads the
 * current filter for this action list and checks the box when that filter has no categories.
 * Triggering the action clears the category set through FilterUtils, using the filter cached while
 * the menu item was built.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.filter.FiltersFactory;
import com.novell.gw.engine.CategoryList;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.FilterUtils;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

/**
 * Class for the All categories filter in the Find menu
 */
public class ActionAllCategories extends AppAction
{
	private Filter filter;

	/**
	 * Constructor
	 * @param actions List
	 */
	public ActionAllCategories(ActionList actions)
	{
		super(actions, ActionKey.ALL_CATEGORIES, StringResources.FILTER_ALL_CATEGORIES);
	}

	/**
	 * Returns menu item for this action.
	 * @return Menu Item.
	 */
	public JMenuItem getMenuItem()
	{
		// The filter is cached in a field because performAction reuses it, so getMenuItem must be
		// called before the action runs.
		filter = FiltersFactory.getInstance().getFilter(actionList);
		IDataStore dataStore = EngineCommandManager.getInstance(
				EngineCommandManager.getUserGuid()).getCurrentDataStore();
		int categoriesCount = 0;
		if (filter != null)
		{
			CategoryList categories = filter.getItemListFilter().getCategories(
				dataStore.getNativeDataStore());
			if (categories != null)
				categoriesCount = categories.getCount();
		}
		JMenuItem menuItem = MenuItemFactory.createCkeckBoxMenuItem(this);
		// The count stays 0 when there is no filter or no category list, so both cases show the
		// box as checked.
		menuItem.setSelected(categoriesCount == 0);
		return menuItem;

	}

	/**
	 * Action preforming for this menu.
	 * @param e	 action event.
	 */
	protected void performAction(ActionEvent e)
	{
		// The empty category set is applied only when isSelected() returns false; with a null
		// cached filter, the call still receives null.
		if (!isSelected())
			FilterUtils.filterByCategory(filter,
				FilterUtils.EMPTY_CATEGORY_SET, actionList);
	}
}
