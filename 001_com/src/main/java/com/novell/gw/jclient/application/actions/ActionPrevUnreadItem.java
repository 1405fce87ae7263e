/*
 * Navigates back to the nearest unread item before the current one. The superclass acts on the
 * item this class supplies; this class adds only that lookup and its key binding.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Navigates to the previous unread item.
 *  
 */
public class ActionPrevUnreadItem extends AbstractUnreadItemNavigationAction {

	private static Logger logger = Logger.getLogger(ActionPrevUnreadItem.class);

	/**
	 * the constructor for this action
	 * @param actionList
	 */
	public ActionPrevUnreadItem(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.PREV_UNREAD_ITEM, StringResources.PREV_UNREAD_ITEM, ImageResources.ACT_PREV_UNREAD, StringResources.DESCRIPTION_PREV_UNREAD_ITM);
		// The accelerator combines the platform meta key with Alt and the Up arrow.
		this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_UP, OS.getMetaKey() | KeyEvent.ALT_MASK));
	}


	/**
	 * 
	 * @return AbstractItem
	 */
	@Override
	protected AbstractItem getItemForAction() {
		// Returns null when there is no item list or it holds no items, so the command manager is
		// asked only when there is something to search. Otherwise it finds the previous unread
		// item relative to the current item.
		if(hasItemList() && hasItems()) return GWCommandManager.getInstance(this.getUserGuid()).getPrevUnreadItem(this.getItemList(), this.getItem());
		else return null;
	}
}
