/*
 * Checkable action that toggles all-day event mode. Performing it sends the controller a command
 * with the current selection. Every menu item or toolbar check box it hands out joins one
 * ButtonList, so they all show the same state.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class ActionSetAllDayEvent extends AppAction
{
	private ButtonList group;
	
	public ActionSetAllDayEvent(ActionList list)
	{
		super(list, ActionKey.SET_ALL_DAY_EVENT, StringResources.ACTION_ALL_DAY_EVENT);
		setType(ActionType.CHECKABLE);
		
		// The list must exist before setSelected below, because the override pushes the state into
		// it.
		group = new ButtonList(false);
		
		setSelected(false);
	}
	 
	protected void performAction(ActionEvent e)
	{
		getController().processCommand(new Command(Commands.ACTION_SET_ALL_DATE_EVENT_PERFORMED, Boolean.valueOf(isSelected())));	
	}
	
	public JMenuItem getMenuItem()
	{
		JMenuItem mi = super.getMenuItem();
		group.add(mi);
		return mi;
	}
	
	public JComponent getToolBarComponent()
	{
		JCheckBox chb = new OrientableCheckBox(this);
		chb.setToolTipText(getToolTipText());
		group.add(chb);
		return chb;
	}
	
	/**
	 * Updates the action's own flag first, then every button held in the group.
	 */
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		group.setSelected(selected);
	}
}
