/*
 * A base for radio-style actions in task list views; each subclass stands for one way of treating
 * completed items. A click writes the two hide flags of the current view's display settings,
 * refreshes the view and sends HIDE_COMPLETED_ITEMS_VALUE_CHANGED. Every action of this kind hears
 * that command and works out selectedState again from the flags, so only the action whose state
 * matches stays selected. A new view model brings the same update.
 */
package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * The Class AbstractHideCompletedItemsAction.
 */
public abstract class AbstractHideCompletedItemsAction extends AbstractTasklistViewAction
{
	/**
	 * Holds the menu items and toolbar buttons this action has made, so its selected and enabled
	 * state is copied onto each of them.
	 */
	private ButtonList buttonList = new ButtonList();

	protected enum HideCompletedState
	{
		HIDE_COMPLETED_AFTER_A_DAY,
		HIDE_COMPLETED_IMMEDIATELY,
		SHOW_COMPLETED
	};

	/**
	 * The state last worked out from the view's flags; it keeps its old value (null at first)
	 * while there is no model.
	 */
	protected HideCompletedState selectedState;

	/**
	 * Instantiates a new abstract hide completed items action.
	 * 
	 * @param actionList
	 *            the action list
	 * @param actionKey
	 *            the action key
	 * @param label
	 *            the label
	 */
	public AbstractHideCompletedItemsAction(ActionList actionList, ActionKey actionKey, String label)
	{
		super(actionList, actionKey, label);
		setType(AppAction.ActionType.RADIO);
	}

	protected void registerListeners()
	{
		super.registerListeners();
		// Listens at frame level, so each hide action in the frame picks up the command this
		// action sends after a click.
		Level level = getActionList().getFrameLevel();
		// 2110: hide completed items value changed
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.HIDE_COMPLETED_ITEMS_VALUE_CHANGED,
				new HIDE_COMPLETED_ITEMS_VALUE_CHANGED_Listener()));
	}

	/**
	 * Toggles hiding of completed items for the state of this action.
	 * 
	 * @param actionEvent
	 *            the action event
	 */
	protected void performAction(ActionEvent actionEvent)
	{
		ItemListView mvcModel = getMVCModel();
		IViewDisplaySettings viewDisplaySettings = mvcModel.getViewDisplaySettings();

		// This is the new selection: a click on an unselected action selects it, and a click on
		// the selected one clears both flags, so completed items are shown.
		boolean b = !isSelected();

		if (b)
		{
			// The two hide modes exclude each other: one flag is set true and the other false.
			if (getState() == HideCompletedState.HIDE_COMPLETED_IMMEDIATELY)
			{

				viewDisplaySettings.setHideCompleted(true);
				viewDisplaySettings.setHideCompletedAfterADay(false);
			}
			else if (getState() == HideCompletedState.HIDE_COMPLETED_AFTER_A_DAY)
			{
				viewDisplaySettings.setHideCompleted(false);
				viewDisplaySettings.setHideCompletedAfterADay(true);
			}
		}
		else
		{
			viewDisplaySettings.setHideCompleted(false);
			viewDisplaySettings.setHideCompletedAfterADay(false);

		}

		mvcModel.refresh();
		setSelected(b);
		// The broadcast makes every sibling, this one included, run update(); after a deselect
		// both flags are false, so each one resolves to SHOW_COMPLETED.
		getActionList().processCommand(new Command(Commands.HIDE_COMPLETED_ITEMS_VALUE_CHANGED));
	}

	/**
	 * Return the state that this action represents.
	 * 
	 * @return HideCompletedState
	 */
	protected abstract HideCompletedState getState();

	private void update()
	{
		ItemListView mvcModel = getMVCModel();

		if (null != mvcModel)
		{
			IViewDisplaySettings viewDisplaySettings = mvcModel.getViewDisplaySettings();

			boolean hide = viewDisplaySettings.getHideCompleted();
			boolean hideCompletedAfterADay = viewDisplaySettings.getHideCompletedAfterADay();

			// If both flags are true, hiding at once wins; for example, true/true gives
			// HIDE_COMPLETED_IMMEDIATELY.
			if (hide)
			{
				selectedState = HideCompletedState.HIDE_COMPLETED_IMMEDIATELY;
			}
			else if (hideCompletedAfterADay)
			{
				selectedState = HideCompletedState.HIDE_COMPLETED_AFTER_A_DAY;
			}
			else
			{
				selectedState = HideCompletedState.SHOW_COMPLETED;
			}
		}

		setSelected(getState().equals(selectedState));
	}

	/**
	 * @see com.novell.gw.jclient.application.actions.view.AbstractViewAction#setMVCModel(com.novell.gw.jclient.application.controls.itemlistview.ItemListView)
	 */
	public void setMVCModel(ItemListView mvcModel)
	{
		// The superclass enables this only in task list mode; update() then syncs the selection
		// with the new view.
		super.setMVCModel(mvcModel);
		update();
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
		// Only button components can show a selection, so other toolbar components are not
		// tracked.
		if (component instanceof AbstractButton)
		{
			buttonList.add((AbstractButton) component);
		}
		return component;
	}

	private class HIDE_COMPLETED_ITEMS_VALUE_CHANGED_Listener extends AppEventListener
	{
		public HIDE_COMPLETED_ITEMS_VALUE_CHANGED_Listener()
		{
			super();
		}

		public void handle(AppEvent appEvent)
		{
			update();
		}
	}

}
