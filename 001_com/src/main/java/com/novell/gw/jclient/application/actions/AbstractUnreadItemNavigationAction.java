package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import org.apache.log4j.Logger;

/**
 * This is the base class for actions that navigate to unread
 * items in a list of items.
 *
 */
public abstract class AbstractUnreadItemNavigationAction extends AbstractGWItemAction {
    /**
     * Logger for class
     */
    private static Logger logger = Logger.getLogger(AbstractUnreadItemNavigationAction.class);

	/*
     * Constructors
     */

	protected AbstractUnreadItemNavigationAction(ActionList actionList, ActionKey key, String name, Icon icon, String tip) {
		super(actionList, key, name, icon);
		setToolTipText(tip);
	}
		
	/**
     * Defines the actions to do when the command is performed.
     *
     * @param evt   ActionEvent
     */
    protected void performAction(ActionEvent evt) {
    	AbstractItem item = getItemForAction();
    	if (item != null) {
    		// Sends the same 870 command that AbstractNavigationAction.updateSelection sends, with
    		// the chosen item as data.
    		Command cmd = new Command(Commands.SELECT_TABLEITEM, item);
    		getController().processCommand(cmd);
    	}
    }
    
    protected abstract AbstractItem getItemForAction();

    /**
     * Returns true when there are no items or no list to check. It returns false when the list is
     * gone or the first unread index is 0 or less.
     */
    protected boolean checkEnableOnSelect() {
		if(hasItems() && hasItemList()) {
	    	IItemList itemlist = getItemList();
	    	if (itemlist == null) {
	    		return false;
	    	}
	    	int unreadindex = itemlist.getFirstUnreadItemIndex(false);
	    	if (unreadindex <= 0) return false;
		}
		return true;
	}
}
