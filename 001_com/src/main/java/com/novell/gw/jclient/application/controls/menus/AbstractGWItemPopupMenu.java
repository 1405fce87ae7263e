/*
 * Adds thread-related submenus to item-list context menus. The constructor records whether the
 * menu opened in a panel before keeping the item list. buildNavigationMenu and buildMarkThread add
 * their submenus only for certain folder view modes and only when an item list is present.
 * insertSeparator places a separator at a given index without doubling one up.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public abstract class AbstractGWItemPopupMenu extends AbstractActionsPopupMenu {
    /**
     * May be null, in which case both thread submenus are skipped.
     */
    protected IItemList itemList;

    protected AbstractGWItemPopupMenu(ActionList actionList, AbstractFolder folder, IItemList items, 
            AbstractItem item, String columnName ) {
        super(actionList, folder, item, columnName);

        checkMenuOpenedInPanel(actionList);

        this.itemList = items;
    }
    
    /**
     * Builds Navigation menu
     */
    protected void buildNavigationMenu() {
        // For example, an expanded item with children at depth 2 gives: next/previous thread,
        // collapse thread, separator, next child, next parent, separator, collapse/expand all
        // threads.
        int viewMode = folder.getDisplaySettings().getViewMode();
        // threaded view modes
        if ((viewMode == 5) ||
                (viewMode == 7)) {
            if (itemList != null) {
                addSeparator();

                JMenu menu = new GWMenu(StringResources.NAVIGATE);
                menu.add(actionList.getAction(ActionKey.NEXT_THREAD).getMenuItem());
                menu.add(actionList.getAction(ActionKey.PREVIOUS_THREAD).getMenuItem());

                if (itemList.hasChildren(item.getNativeItem())) {
                    AppAction action;
                    // The single per-thread toggle offers the opposite of the item's current
                    // collapsed state.
                    if (itemList.isCollapsed(item.getNativeItem()))
                        action = actionList.getAction(ActionKey.EXPAND_THREAD);
                    else
                        action = actionList.getAction(ActionKey.COLLAPSE_THREAD);
                    menu.add(action.getMenuItem());

                    menu.addSeparator();
                    menu.add(actionList.getAction(ActionKey.NEXT_CHILD_ITEM).getMenuItem());
                }

                int depth = itemList.getThreadDepth(item.getNativeItem());
                if (depth > 1) {
                    // A separator is needed only when the child section above is absent; otherwise
                    // next parent follows next child directly.
                    if (!itemList.hasChildren(item.getNativeItem()))
                        menu.addSeparator();
                    menu.add(actionList.getAction(ActionKey.NEXT_PARENT_ITEM).getMenuItem());
                }

                menu.addSeparator();
                menu.add(actionList.getAction(ActionKey.COLLAPSE_ALL_THREADS).getMenuItem());
                menu.add(actionList.getAction(ActionKey.EXPAND_ALL_THREADS).getMenuItem());

                add(menu);
            }
        }
    }

    /**
     * Builds Mark Thread menu
     */
    protected void buildMarkThread() {
        int viewMode = folder.getDisplaySettings().getViewMode();

        // Only the first of the two threaded modes gets the Mark Thread submenu.
        if ((viewMode == 5)) {
                if (itemList != null) {
                
                JMenu menuThread = new GWMenu(StringResources.MARK_THREAD);
                menuThread.add(actionList.getAction(ActionKey.MARK_THREAD_READ).getMenuItem());

                menuThread.addSeparator();
                menuThread.add(actionList.getAction(ActionKey.MARK_THREAD_WATCH).getMenuItem());
                menuThread.add(actionList.getAction(ActionKey.MARK_THREAD_IGNORE).getMenuItem());

                add(menuThread);
            }
        }
    }

    /**
     * No separator is added at index 0 or right after an existing one. The index is a component
     * index and must not exceed the component count.
     */
    protected void insertSeparator(int index) {
        // The index > 0 test runs first, so getComponent(-1) is never reached. The separator goes
        // through the overridden insert, which then clears lastItemAddedIsSeparator.
        if (index > 0 && !(getComponent(index - 1) instanceof JSeparator))
            insert(new JPopupMenu.Separator(), index);
    }

}
