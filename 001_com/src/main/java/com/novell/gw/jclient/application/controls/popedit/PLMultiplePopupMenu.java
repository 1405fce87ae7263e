/*
 * Builds a popup menu whose items come from an ActionList, looked up by the keys CE_Cut, CE_Copy,
 * CE_Paste, CE_Delete and CE_Select_All and added in that order.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

class PLMultiplePopupMenu extends AbstractActionsPopupMenu{

	private static Logger logger = Logger.getLogger(PLMultiplePopupMenu.class);

	public PLMultiplePopupMenu(ActionList theActionList) {
		super(theActionList);
		build();
		// Runs after build, and marks the popup itself as not focusable so it cannot receive
		// keyboard focus.
		setFocusable(false);
	}

	private void build() {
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
