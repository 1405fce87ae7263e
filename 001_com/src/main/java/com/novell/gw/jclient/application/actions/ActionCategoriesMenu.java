/*
 * Supplies the categories entry for selected items, enabled only when an item list exists and that
 * list reports it can set categories on its selection; in menus it is shown through a GWMenu built
 * from this action.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.item.AbstractMultipleItemsAction;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JMenuItem;

public class ActionCategoriesMenu extends AbstractMultipleItemsAction{
    /**
	 * @param list
	 */
	public ActionCategoriesMenu(ActionList list) {
		super(list, ActionKey.EDIT_CATEGORIES_FOR_GWMENU, StringResources.CATEGORIES);
	}

	/**
	 * hasItemList() is tested first, so getItemList() is consulted only when a list is present.
	 */
	protected boolean checkEnableOnSelect() {
       return hasItemList() && getItemList().canSetCategoriesOnSelection();
    }
    
    public JMenuItem getMenuItem() {
        return new GWMenu(this);
    }
}
