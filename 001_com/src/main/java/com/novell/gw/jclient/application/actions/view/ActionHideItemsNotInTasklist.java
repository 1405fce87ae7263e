package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Action to toggle the viewing of items that are not in the tasklist.
 * 
 * Extends AbstractTasklistViewAction to only be enabled in tasklist view mode.
 */
public class ActionHideItemsNotInTasklist extends AbstractTasklistViewAction
{
	/**
	 * Keeps the menu item and toolbar button checked and enabled together.
	 */
	private ButtonList buttonList = new ButtonList();

	/**
	 * Instantiates a new hide items not in tasklist action.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionHideItemsNotInTasklist(ActionList actionList)
	{
		super(actionList, ActionKey.HIDE_ITEMS_NOT_IN_TASKLIST, StringResources.HIDE_ITEMS_NOT_IN_TASKLIST,
				ImageResources.HIDE_ITEMS_NOT_IN_TASKLIST);
		setToolTipText(StringResources.HIDE_OR_DISPLAY_ALL_ITEMS_THAT_ARE_NOT_IN_THE_TASKLIST);
		// Checkable rather than radio: an independent on/off toggle.
		setType(AppAction.ActionType.CHECKABLE);
	}

	/**
	 * Handles the Hide Non Check item action.
	 * 
	 * @param actionEvent
	 *            the action event
	 */
	protected void performAction(ActionEvent actionEvent)
	{
		// Requires a current view model.
		ItemListView mvcModel = getMVCModel();
		IViewDisplaySettings viewDisplaySettings = mvcModel.getViewDisplaySettings();

		// The new value negates the stored setting, not the button state, so the toggle always
		// follows the model.
		boolean isHideNonChecklistItems = !viewDisplaySettings.isHideNonChecklist();
		viewDisplaySettings.setHideNonChecklist(isHideNonChecklistItems);
		// The buttons are updated before the refresh so they already match the setting the view is
		// redrawn with.
		setSelected(isHideNonChecklistItems);

		mvcModel.refresh();
	}

	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		buttonList.setSelected(selected);
	}


	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		buttonList.setEnabled(enabled);
	}

	public JMenuItem getMenuItem()
	{
		JMenuItem menuItem = super.getMenuItem();
		buttonList.add(menuItem);
		return menuItem;
	}


	public JComponent getToolBarComponent()
	{
		JComponent component = super.getToolBarComponent();
		if (component instanceof AbstractButton)
		{
			buttonList.add((AbstractButton) component);
		}
		return component;
	}

	/**
	 * Sets the MVC model.
	 * 
	 * @param mvcModel
	 *            the new MVC model
	 */
	public void setMVCModel(ItemListView mvcModel)
	{
		super.setMVCModel(mvcModel);
		// A null model clears the check mark; the superclass has already disabled the action.
		setSelected(mvcModel != null && mvcModel.getViewDisplaySettings().isHideNonChecklist());
	}
}
