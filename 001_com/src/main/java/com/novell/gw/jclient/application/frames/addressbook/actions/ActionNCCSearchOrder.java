/*
 * Declares a menu-only action, labelled with the name-completion search order text plus an
 * ellipsis, that opens the search order dialog centred over the frame owning its action list.
 */
package com.novell.gw.jclient.application.frames.addressbook.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.NCSearchOrderDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class ActionNCCSearchOrder extends AppAction
{
	public ActionNCCSearchOrder(ActionList actionList)
	{
		super(actionList, ActionKey.NCC_SEARCH_ORDER, StringResources.NAME_COMPLETION_SEARCH_ORDER + "...");
	}
	
    public JMenuItem getMenuItem()
    {
        return OS.createMenuItem(this);
    }

    protected void performAction(ActionEvent event)
    {
    	// The owner component is cast straight to JFrame, so this action only works in an action
    	// list owned by a frame; any other owner throws ClassCastException here.
    	JFrame parent = (JFrame) getActionList().getOwnerComponent();
        JDialog dialog = new NCSearchOrderDialog(parent);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }

	/**
	 * Returning null offers no toolbar control, leaving getMenuItem as the way to reach this
	 * action.
	 */
	public JComponent getToolBarComponent() {
		return null;
	}
}
