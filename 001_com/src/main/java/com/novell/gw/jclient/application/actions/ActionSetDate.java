/*
 * Radio-type action that opens a dialog for choosing one start date and reports the choice to the
 * controller. It remembers a single start day, which starts as today and is replaced when the base
 * class's start days change to exactly one day. Its menu item and toolbar button share one
 * ButtonList, so setSelected moves them together.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.mvc.Command;
import com.syreren.utils.Day;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.autodate.SetDateDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class ActionSetDate extends AbstractStartDatesAction
{
	private ButtonList buttons;
	private Day startDay = new Day(GWCalendarUtils.getToday());
	
	public ActionSetDate(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.SET_DATE, StringResources.ACTION_SET_DATE);
		setType(ActionType.RADIO);
		
		buttons = new ButtonList(false);
		
		setSelected(true);
	}
	 
	protected void performAction(ActionEvent e)
	{
		assert startDay != null: "startDay is null";
		
		JFrame frame = (JFrame) getController().getMVCView();
		SetDateDialog dlg = new SetDateDialog(frame, startDay);
		dlg.pack();
		dlg.setLocationRelativeTo(null);
		dlg.setVisible(true);
		
		// there is no need of commands to the main controller if user presses CANCEL
		if (dlg.isOkActionProcessed())
		{
			// Reached only when the dialog closed with OK. The chosen day is sent wrapped in a
			// one-element Day array.
			Day day = dlg.getSelectedDay();
			getController().processCommand(new Command(Commands.START_DAYS_CHANGED, new Day[]{ day }));	
		}
		else
		{
			// On cancel, the radio state is rebuilt from the current start days rather than left
			// as the click set it.
			checkSelection();
		}
		
		dlg.dispose();
	}

	public JMenuItem getMenuItem()
	{
		JMenuItem mi = OS.createMenuItem(this); 
		
		buttons.add(mi);
		return mi;
	}
	
	public JComponent getToolBarComponent()
	{
		AbstractButton btn = (AbstractButton) super.getToolBarComponent();
		
		buttons.add(btn);
		return btn;
	}

	public void setSelected(boolean selected)
	{
		buttons.setSelected(selected);
		// Calls super as the last one
		super.setSelected(selected);
	}
	
	protected void checkSelection()
	{
		// Selected only when there is exactly one start day; a seven-day week, or no days at all,
		// clears the radio state.
		setSelected(startDays.length == 1);
	}
	
	// Updates the startDay only if there is only one selected 
	protected void processStartDaysChanged()
	{
		if (startDays.length == 1)
		{
			// With zero or several days the previous startDay is kept, so the dialog reopens on
			// the last single day.
			startDay = startDays[0];
		}
	}
}
