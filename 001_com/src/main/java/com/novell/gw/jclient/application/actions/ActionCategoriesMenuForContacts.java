/*
 * Supplies the categories entry for contact lists, shown in menus through a GWMenu built from this
 * action. It is enabled whenever an item list is present.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.contact.AbstractContactAction;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionCategoriesMenuForContacts extends AbstractContactAction {
    private static Logger logger = Logger.getLogger(ActionCategoriesMenuForContacts.class);
    
    public ActionCategoriesMenuForContacts(ActionList list){
        super(list, ActionKey.EDIT_CATEGORIES_FOR_GWMENU_CONTACTS, StringResources.CATEGORIES);
    }

    /**
     * Unlike the item version, the selection itself is not checked, so any selection or none at
     * all leaves the entry enabled.
     */
    protected boolean checkEnableOnSelect() {
        return hasItemList();
    }
    
    public JMenuItem getMenuItem() {
        return new GWMenu(this);
    }
}
