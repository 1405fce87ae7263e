/*
 * Builds a popup menu from an ActionList: the CE_View action first, then a separator, then the
 * CE_Edit, CE_Cut, CE_Copy, CE_Paste, CE_Delete and CE_Select_All actions in that order. Each item
 * takes its label and behaviour from the action fetched by its key.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

class PLPopupMenu extends AbstractActionsPopupMenu {

	private static Logger logger = Logger.getLogger(PLPopupMenu.class);
    
	public PLPopupMenu(ActionList theActionList) {
		super(theActionList);
		build();
		setFocusable(false);
	}

	private void build() {
		JMenuItem miOpen = new JMenuItem(actionList.getAction("CE_View"));
		add(miOpen);

		// The separator sets the view item apart from the editing and clipboard items below it.
		addSeparator();

		JMenuItem miEdit = new JMenuItem(actionList.getAction("CE_Edit"));
		add(miEdit);

		JMenuItem miCut = new JMenuItem(actionList.getAction("CE_Cut"));
		add(miCut);

		JMenuItem miCopy = new JMenuItem(actionList.getAction("CE_Copy"));
		add(miCopy);

		JMenuItem miPaste = new JMenuItem(actionList.getAction("CE_Paste"));
		add(miPaste);

		JMenuItem miDelete = new JMenuItem(actionList.getAction("CE_Delete"));
		add(miDelete);

        JMenuItem miSelAll = new JMenuItem(actionList.getAction("CE_Select_All"));
        add(miSelAll);
    }

}
