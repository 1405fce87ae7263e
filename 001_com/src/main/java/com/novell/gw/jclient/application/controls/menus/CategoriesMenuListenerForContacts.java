/*
 * Contact counterpart of the item categories listener. Each time the submenu opens, it is rebuilt
 * from the contacts held by the contacts edit-categories action, and then a separator and that
 * action's entry are appended.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.contact.ActionEditCategoriesForContacts;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class CategoriesMenuListenerForContacts implements MenuListener {

    private final ActionList theActionList;

    public CategoriesMenuListenerForContacts(ActionList theActionList) {
        this.theActionList = theActionList;
    }

    public void menuSelected(MenuEvent e) {
        // The action stored under EDIT_CATEGORIES_FOR_CONTACTS must be an
        // ActionEditCategoriesForContacts and the event source a JMenu, or these casts throw
        // ClassCastException.
        ActionEditCategoriesForContacts action = (ActionEditCategoriesForContacts)theActionList.getAction(ActionKey.EDIT_CATEGORIES_FOR_CONTACTS);
        JMenu theMenu = (JMenu)e.getSource();
        theMenu.removeAll();
        CategoryUtils.populateMenuWithCategories(theMenu, action.getItemList(), MessageUtils.getItemsAsArray(action.getContacts()));
        theMenu.addSeparator();
        theMenu.add(action.getMenuItem());
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
