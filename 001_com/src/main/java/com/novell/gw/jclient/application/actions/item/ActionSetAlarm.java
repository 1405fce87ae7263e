/*
 * Provides the menu and toolbar action that opens an alarm dialog for the selected calendar item.
 * The selection arrives through setMVCModel, which clears the stored model and disables the action
 * when a selected item is not an appointment. performAction then reads the stored model: it warns
 * when there is none, and otherwise shows the dialog with the frame view's controller as its
 * parent.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.ApplicationFrameActionList;
import com.syreren.ApplicationFrame;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.alarm.AlarmDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionSetAlarm extends AbstractGWItemAction
{
	private static Logger logger = Logger.getLogger(ActionSetAlarm.class);

	public ActionSetAlarm(ApplicationFrameActionList appActionList)
	{
		super(appActionList, ActionKey.ALARM, StringResources.SET_ALARM, ImageResources.ACT_SETALARM);
		setEnabled(false);
	}

	protected void performAction(ActionEvent e)
	{
		if (getMVCModel() != null)
		{
			if (getMVCModel() instanceof ItemDescription)
			{
				ItemDescription mvcModel = (ItemDescription) getMVCModel();
				// An ItemDescription whose item is not a calendar item does nothing and logs
				// nothing, unlike a model of another type.
				if (mvcModel.getItem() instanceof AbstractCalendarItem)
				{
						AlarmDialog dialog = new AlarmDialog((ApplicationFrame) getActionList().getMVCView(),
								(AbstractCalendarItem) mvcModel.getItem());
						dialog.getController().setParenController(getActionList().getMVCView().getController());
						dialog.showMe();
				}
			}
			else
			{
				logger.debug("UNEXPECTED TYPE");
			}
		}
		else
		{
			//popup the warning dialog
			JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.ITEM_IS_NOT_SELECTED,
					StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
		}
	}

	public void setMVCModel(Object model)
	{
		super.setMVCModel(model);
		// The cast assumes every model passed in is a Command; any other type throws
		// ClassCastException here, after the superclass has already stored it.
		Command c = (Command) model;
		if (c.isEqualsID(110)) // GWITEM_SELECTED; should we do the same for the contained items 
		{
			ItemDescription itemDesc = (ItemDescription) c.getCommandObject();
			AbstractItem item = itemDesc.getItem();
			// Only appointments keep the action under command 110; any other selected item,
			// including other calendar items, is cleared and disabled, although
			// checkEnableOnSelect accepts any AbstractCalendarItem.
			if (item instanceof AppointmentItem == false)
			{
				mvcModel = null;
				setEnabled(false);
			}
		}
	}

	/**
	 * Enabled for a single calendar item.
	 */
	protected boolean checkEnableOnSelect()
	{
		return getItem() instanceof AbstractCalendarItem;
	}

	public JMenuItem getMenuItem()
	{
		return OS.createMenuItem(this);
	}

	public JComponent getToolBarComponent()
	{
		ToolBarButton item = new ToolBarButton(this);

		// Clearing the text leaves the button showing only its image, with the tooltip carrying
		// the label.
		item.setText(null);

		item.setToolTipText(getToolTipText());

		return item;
	}
}
