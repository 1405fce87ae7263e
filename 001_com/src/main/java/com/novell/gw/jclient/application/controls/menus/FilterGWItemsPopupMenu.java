/*
 * Builds the filter drop-down for an item view and rebuilds it from scratch each time it is shown,
 * so it reflects the active filter and saved filters at that moment. It holds a Find entry
 * labelled for where the menu was opened and a clear entry while a filter is active. Then come a
 * categories submenu, the item-type filters unless the active filter is a user-filtering box type,
 * and an attachments filter. Last is one entry per saved filter marked for the menu, plus a More
 * entry when any saved filter is not.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.filter.FiltersFactory;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.CustomFilter;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendarActionList;
import com.novell.gw.jclient.application.frames.search.FrameItemSearchActionList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FilterGWItemsPopupMenu extends AbstractActionsPopupMenu {

    private static Logger logger = Logger.getLogger(FilterGWItemsPopupMenu.class);

    public FilterGWItemsPopupMenu(ActionList actionList) {
        super(actionList);
        build();
    }

    private void build() {
        JMenuItem miFind = actionList.getAction(ActionKey.CREATE_GWITEM_FILTER).getMenuItem();
        String str = StringResources.FIND;
        // The folder or panel label is used only when the main-frame view and its folder both
        // exist. The search and calendar action lists get their fixed names, and any other list
        // keeps the plain Find text.
        if (actionList instanceof GWMainAppFrameActionList && ((GWMainAppFrameActionList)actionList).getMVCView() != null && ((GWMainAppFrameActionList)actionList).getMVCView().getFolder() != null) {
            // Called before isInPanel and panelName are read just below.
            checkMenuOpenedInPanel(actionList);
            if (isInPanel) {
                str = StringResources.formatString(StringResources.IN_SOME_PANEL_D, panelName);
            } else {
                String s2 = ((GWMainAppFrameActionList)actionList).getMVCView().getFolder().getName();
                str = StringResources.formatString(StringResources.IN_SOME_FOLDER_D, s2);
            }
        } else if (actionList instanceof FrameItemSearchActionList) {
            str = StringResources.formatString(StringResources.IN_SOME_FOLDER_D, StringResources.FIND_RESULTS);
        } else if (actionList instanceof FrameCalendarActionList) {
            str = StringResources.formatString(StringResources.IN_SOME_FOLDER_D, StringResources.CALENDAR);
        }
        miFind.setText(str);
        add(miFind);
        if (FiltersFactory.getInstance().getFilter(actionList) != null) {
            add(actionList.getAction(ActionKey.CLEAR_FILTER).getMenuItem());
        }
        addSeparator();
        add(createCategoryMenuItem());
        addSeparator();

        Filter filter = FiltersFactory.getInstance().getFilter(actionList);
        // A null filter counts as not a user filter, so with no active filter the received, sent,
        // posted and draft entries are shown.
        boolean isUserFilter = filter != null && filter.getItemListFilter().isUserFilteringBoxType();
     
        if( !isUserFilter ) {
           add(actionList.getAction(ActionKey.RECEIVED_ITEMS_FILTER).getMenuItem());
           add(actionList.getAction(ActionKey.SENT_ITEMS_FILTER).getMenuItem());
           add(actionList.getAction(ActionKey.POSTED_ITEMS_FILTER).getMenuItem());
           add(actionList.getAction(ActionKey.DRAFT_ITEMS_FILTER).getMenuItem());
           addSeparator();
        }

        add(actionList.getAction(ActionKey.FILTER_ITEMS_WITH_ATTACHMENTS).getMenuItem());
        addSeparator();

        // Saved filters come from the current user's data store, and the same 0 argument is passed
        // to both the count and the lookup.
        IDataStore dataStore = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
        int savedFilterCount = dataStore.getSavedFilterCount(0);
        boolean hasMoreFilter = false;
        // For example, with three saved filters of which two are marked for the menu, two filter
        // entries are added and the third causes the More entry to follow them.
        for (int i = 0; i < savedFilterCount; i++) {
            ItemListFilter itemListFilter = dataStore.getSavedFilter(0, i);
            if (itemListFilter.getShowOnMenu()) {
                AbstractFilter filterNd = null;
                // Filters that fit the simple form are rebuilt as a CustomFilter from their from,
                // to/cc, subject, message and category fields. The rest are wrapped whole in an
                // AdvancedFilter.
                if (itemListFilter.canShowAsSimple(dataStore.getNativeDataStore())) {
                    filterNd = new CustomFilter(itemListFilter.getFromText(), itemListFilter.getToCcText(), itemListFilter.getSubjectText(), itemListFilter.getMessage(), APIWrapperManager.getCategoryList(itemListFilter.getCategories(dataStore.getNativeDataStore())));
                } else {
                    filterNd = new AdvancedFilter(itemListFilter);
                }
                add(new FilterSelectAction(actionList.getMVCView().getController(), filterNd, itemListFilter.getName()).getMenuItem());
            } else {
                hasMoreFilter = true;
            }
        }
        if (hasMoreFilter) {
            JMenuItem miMoreFilters = actionList.getAction(ActionKey.MORE_FILTER).getMenuItem();
            add(miMoreFilters);
        }
    }

    public void show(Component component, int x, int y) {
        // Clearing before rebuilding stops the entries added by the constructor's build or an
        // earlier show from piling up.
        removeAll();
        build();
        super.show(component, x, y);
    }

    /**
     * Submenu with all categories first, then the categories filled in for the current filter,
     * then a More entry, with separators between the three groups.
     */
    public JMenu createCategoryMenuItem() {
        JMenu gwMenu = new GWMenu(StringResources.CATEGORIES);
        JMenuItem allCategoriesItem = actionList.getAction(ActionKey.ALL_CATEGORIES).getMenuItem();
        gwMenu.add(allCategoriesItem);
        gwMenu.addSeparator();
        CategoryUtils.populateMenuWithCategories(gwMenu, FiltersFactory.getInstance().getFilter(actionList), actionList);
        gwMenu.addSeparator();
        JMenuItem moreCategoriesItem = actionList.getAction(ActionKey.MORE_CATEGORIES_FILTER).getMenuItem();
        gwMenu.add(moreCategoriesItem);
        return gwMenu;
    }
}
