/*
 * Checkable action that turns automatic sizing of the all-day events pane on or off and saves the
 * choice in the application options under AUTOSIZE_ALLOWED. Its menu item and toolbar button share
 * one ButtonList, and each toggle also sends the controller a command with the new state.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionSetResizableADEPane extends AppAction
{
	private static Logger logger = Logger.getLogger(ActionSetResizableADEPane.class);
	
	protected ButtonList buttons;
	
	public ActionSetResizableADEPane(ActionList actionList)
	{
		super(actionList, ActionKey.AUTOSIZE_ALL_DAY_EVENT_ACTIONS, StringResources.AUTOSIZE_ALL_DAY_EVENTS_PANE);
		setType(ActionType.CHECKABLE);
		
		boolean autosizeAllowed = isAutosizeAllowed();
		buttons = new ButtonList(autosizeAllowed);
		// The starting selection comes from the stored option, which reads as true if it has never
		// been saved.
		setSelected(autosizeAllowed);
	}

    public void actionPerformed(ActionEvent e)
    {
    	// The new state is read from the clicked button itself. It is then copied to the other
    	// buttons, the action, the options and the controller, in that order.
    	boolean selected = ((AbstractButton)e.getSource()).isSelected();
    	buttons.setSelected(selected);
    	setSelected(selected);
    	setAutosizeAllowed(selected);
    	getController().processCommand(new Command(Commands.AUTOSIZE_ALL_DAY_EVENTS_PANE, Boolean.valueOf(selected)));	
    }

	public JMenuItem getMenuItem()
	{
		JMenuItem menuItem = super.getMenuItem();
		buttons.add(menuItem);
		return menuItem;
	}
	
	public JComponent getToolBarComponent()
	{
		AbstractButton abstractButton = (AbstractButton) super.getToolBarComponent();
		buttons.add(abstractButton);
		return abstractButton;
	}

	public boolean isAutosizeAllowed()
	{
		return ApplicationOptions.getInstance().getBoolean("AUTOSIZE_ALLOWED", true);
	}
	
	public void setAutosizeAllowed(boolean boolAllowed)
	{
		ApplicationOptions.getInstance().put("AUTOSIZE_ALLOWED", boolAllowed);
	}
}
