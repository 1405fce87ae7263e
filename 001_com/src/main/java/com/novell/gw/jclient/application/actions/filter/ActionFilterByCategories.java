/*
 * Builds a menu item that, when chosen, passes a fixed set of categories, the given filter and the
 * action list to FilterUtils.filterByCategory. One constructor makes a check-box item for a single
 * category and ticks it when the filter already holds that category for the current data store.
 * The other makes a plain item, labelled with a given name, for a whole set of categories.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.controls.FilterUtils;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

public class ActionFilterByCategories
    extends AbstractAction
{
    private JMenuItem menuItem;
    private Filter filter;
    private ActionList actionList;
    /**
     * Categories handed over on every click: a one-element set for the check-box form, or the
     * caller's set as given.
     */
    private Set<ICategory> categories;


    public ActionFilterByCategories(ActionList actionList, Filter filter,
                                    ICategory category)
    {
        if (actionList == null)
        {
            throw new IllegalArgumentException("actionList is null");
        }

        if (category == null)
        {
            throw new IllegalArgumentException("category is null");
        }

        this.actionList = actionList;
        this.filter = filter;

        menuItem = MenuItemFactory.createCkeckBoxMenuItem(this);
        menuItem.setText(category.getName());

        // The current user's data store is looked up because the filter's categories are read per
        // native data store.
        IDataStore ds = EngineCommandManager.getInstance(EngineCommandManager
            .getUserGuid()).getCurrentDataStore();

        // A null filter or a null category list leaves the box clear; otherwise findCategoryIndex
        // decides, so index 2 ticks it and -1 leaves it clear.
        if ( (this.filter == null) ||
             (this.filter.getItemListFilter().getCategories(ds
            .getNativeDataStore()) == null))
        {
            menuItem.setSelected(false);
        }
        else
        {
            ICategoryList categories = APIWrapperManager.getCategoryList(this.
                filter.getItemListFilter().getCategories(ds.getNativeDataStore()));

            menuItem.setSelected(categories.findCategoryIndex(category) > -1);
        }

        categories = new HashSet<ICategory>();
        categories.add(category);
    }


    /**
     * Plain-item form; the set is stored by reference, so later changes by the caller affect the
     * next click.
     */
    public ActionFilterByCategories(ActionList actionList, Filter filter,
                                    Set<ICategory> categories, String actionName)
    {
        if (actionList == null)
        {
            throw new IllegalArgumentException("actionList is null");
        }

        if (categories == null)
        {
            throw new IllegalArgumentException("categories is null");
        }

        if (actionName == null)
        {
            throw new IllegalArgumentException("actionName is null");
        }

        this.actionList = actionList;
        this.filter = filter;

        menuItem = MenuItemFactory.createMenuItem(this);
        menuItem.setText(actionName);

        this.categories = categories;
    }


    public JMenuItem getMenuItem()
    {
        return menuItem;
    }


    public void actionPerformed(ActionEvent e)
    {
        FilterUtils.filterByCategory(filter, categories, actionList);
    }

}
