/*
 * Provides a checkable action that opens an alarm dialog for the selected appointment. Each menu
 * item and toolbar button built for the action is added to a shared ButtonList, and the setEnabled
 * and setSelected overrides push the action's state to all of them. The action is enabled only for
 * an appointment that can set or clear an alarm. After the dialog, the checked state follows
 * whether an alarm is set.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.alarm.AlarmDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class ActionAlarm extends AbstractGWItemAction
{
	/**
	 * Holds the menu items and toolbar buttons created for this action so that their enabled and
	 * checked states stay in step.
	 */
	private ButtonList buttons;

	public ActionAlarm(ActionList appActionList)
	{
		super(appActionList, ActionKey.ALARM, StringResources.ALARM_D, ImageResources.ACT_SETALARM);
		setType(AppAction.ActionType.CHECKABLE);
		setToolTipText(StringResources.DESCRIPTION_ALARM);
		buttons = new ButtonList(false);
	}

	@Override
	protected boolean checkEnableOnSelect()
	{
		if (hasItems())
		{
			AbstractItem item = getItem();
			// Only the type string "Appointment" passes, which is what makes the AppointmentItem
			// casts here and in performAction hold.
			if (item.getType().equals("Appointment"))
			{
				AppointmentItem appointment = (AppointmentItem) item;
				return appointment.canSetAlarm() || appointment.canClearAlarm();
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	 public void setEnabled(boolean newValue)
	 {
		 super.setEnabled(newValue);
		 // buttons stays null until the constructor body assigns it, so a call made before then
		 // updates only the action itself.
		 if (buttons != null)
			 buttons.setEnabled(newValue);
	 }

	public boolean showWithText()
	{
		return false;
	}
	
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		if (buttons != null)
			buttons.setSelected(selected);
	}
	
	protected void performAction(ActionEvent e)
	{
		// The view returned by the action list is cast to JFrame to serve as the dialog's owner.
		AlarmDialog alarmDialog = new AlarmDialog((JFrame) getActionList().getMVCView(), getController(), (AppointmentItem) getItem());
		alarmDialog.showMe();
		// Reads isAlarmSet after showMe and sets the checked state of the action and of every
		// registered button from it.
		setSelected(alarmDialog.isAlarmSet());
	}

	/**
	 * Each call creates a new menu item and adds it to the shared list.
	 */
	public JMenuItem getMenuItem()
	{
		JMenuItem menuItem = OS.createMenuItem(this);
		buttons.add(menuItem);
		return menuItem;
	}

	public JComponent getToolBarComponent()
	{
		AbstractButton button = (AbstractButton) super.getToolBarComponent();
		buttons.add(button);
		return button;
	}

}
