/*
 * Refills a categories submenu every time it opens. It lists the categories for the items held by
 * the edit-categories action, then a separator and that action's own entry.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionEditCategories;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class CategoriesMenuListener implements MenuListener {

    private final ActionList theActionList;

    public CategoriesMenuListener(ActionList theActionList) {
        this.theActionList = theActionList;
    }

    public void menuSelected(MenuEvent e) {
        ActionEditCategories action = (ActionEditCategories)theActionList.getAction(ActionKey.EDIT_CATEGORIES);
        JMenu theMenu = (JMenu)e.getSource();
        // Clearing first keeps repeated openings from stacking duplicate entries. The event source
        // must be a JMenu for the cast above.
        theMenu.removeAll();
        CategoryUtils.populateMenuWithCategories(theMenu, action.getItemList(), MessageUtils.getItemsAsArray(action.getItems()));
        theMenu.addSeparator();
        theMenu.add(action.getMenuItem());
    }

    /**
     * Nothing to undo on close, since the next opening rebuilds the menu anyway.
     */
    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
