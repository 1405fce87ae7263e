/*
 * Resets one application toolbar after the user confirms. The owning toolbar hands itself over
 * through setToolBar. On a Yes answer the action sends a global reset-toolbar command that carries
 * that toolbar's name, so listeners can tell which toolbar to reset.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionResetToolBar extends AppAction{

	/**
	 * The toolbar to reset; it must be set before the user can answer Yes, because its name goes
	 * into the command.
	 */
	private ApplicationFrameToolBar toolBar;
	
	public ActionResetToolBar(ActionList actionList){
		super(actionList, ActionKey.RESET_TOOLBAR, StringResources.RESET_TOOLBAR);
	}
	
	protected void performAction(ActionEvent e) {
		Component parent = actionList.getOwnerComponent();
		int yesNo = JOptionPane.showConfirmDialog(parent, StringResources.ARE_YOU_SURE_YOU_WANT_TO_RESET_YOUR_TOOLBAR, StringResources.NOVELL_GROUPWISE, JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes sends the command; No and closing the dialog both leave the toolbar
		// unchanged.
		if (yesNo == JOptionPane.YES_OPTION){
			// 1390: reset toolbar command
			actionList.processCommand(new GlobalCommand(Commands.RESET_TOOLBAR, toolBar.getName()));
		}		
	}

	public void setToolBar(ApplicationFrameToolBar toolbar) {
		toolBar = toolbar;		
	}

}
