package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;

/**
 * Abstract action used to set Summary /columns view
 */
public abstract class ActionSetFolderView extends AbstractViewAction
{

	/**
	 * Instantiates a new abstract action set view.
	 * 
	 * @param actionList
	 *            the action list
	 * @param actionKey
	 *            the action key
	 * @param label
	 *            the label
	 */
	protected ActionSetFolderView(ActionList actionList, ActionKey actionKey, String label)
	{
		super(actionList, actionKey, label);
		// Radio type shared by the summary and columns subclasses.
		setType(AppAction.ActionType.RADIO);
	}

	/**
	 * Return whether this view is the summary view.
	 * 
	 * @return true if it is summary view
	 */
	public abstract boolean isSummaryView();

	/**
	 * Gets the menu item.
	 * 
	 * @return the menu item
	 */
	public JMenuItem getMenuItem()
	{
		// Builds the item without a button group.
		return getMenuItem(null);
	}

	/**
	 * Gets the menu item.
	 * 
	 * @param group
	 *            - the group to which this button should belong
	 * 
	 * @return the menu item
	 */
	public JMenuItem getMenuItem(ButtonGroup group)
	{
		JMenuItem menuItem;
		// Each call builds a new item. Its selection is copied once here and is not tracked
		// afterwards.
		menuItem = OS.createMenuItem(this);

		menuItem.setSelected(isSelected());

		if (group != null)
		{
			// In a ButtonGroup, Swing keeps at most one member selected.
			group.add(menuItem);
		}
		return menuItem;
	}

	/**
	 * Applies the summary or columns view of this action to the current view.
	 * 
	 * @param actionEvent
	 *            the action event
	 */
	protected void performAction(ActionEvent actionEvent)
	{
		ItemListView mvcModel = getMVCModel();

		// With no view model, nothing is written or refreshed.
		if (mvcModel != null)
		{
			IViewDisplaySettings viewDisplaySettings = mvcModel.getViewDisplaySettings();
			viewDisplaySettings.setSummaryView(isSummaryView());
			mvcModel.refresh();
		}
	}

	private void updateViewType()
	{
		ItemListView mvcModel = getMVCModel();

		if (mvcModel != null)
		{
			IViewDisplaySettings viewDisplaySettings = mvcModel.getViewDisplaySettings();
			// Selected when the view's summary flag equals this action's choice. With a null
			// model, selection is left unchanged.
			setSelected(viewDisplaySettings.isSummaryView() == isSummaryView());
		}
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
		updateViewType();
	}
}
