/*
 * Registers an expand-group action with a menu item and no toolbar control. Its performAction does
 * nothing, so triggering it has no effect.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * This is the description of Group expander action
 */
public class ActionExpandGroup extends AppAction
{
   private static Logger logger = Logger.getLogger(ActionExpandGroup.class);
	public ActionExpandGroup(ActionList actionList)
	{
		super(actionList, ActionKey.EXPAND_GROUP, StringResources.EXPAND_GROUP); 
	}
	
	/**
	 * The body is empty, so firing the action from its menu item changes nothing.
	 */
	protected void performAction(ActionEvent e)
	{
	}

	public JMenuItem getMenuItem()
	{
		return OS.createMenuItem(this);
	}
	

	
	/**
	 * Returning null leaves the action without a toolbar component.
	 */
	public JComponent getToolBarComponent()
	{
		return null;
	}
}
