/*
 * Builds a popup menu with two actions, open item and print, looked up by key in the supplied
 * action list.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;

public class GWItemAttachmentPopupMenu extends AbstractActionsPopupMenu
{
	public GWItemAttachmentPopupMenu(ActionList anActionList)
	{
        super(anActionList);
        
        add(actionList.getAction(ActionKey.OPEN_ITEM));
		add(actionList.getAction(ActionKey.PRINT));
	}
}
