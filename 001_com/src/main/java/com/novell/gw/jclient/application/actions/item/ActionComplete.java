/*
 * Provides a checkable action that toggles the completed status of a single item or of several
 * selected items. A shared ButtonList holds every menu item, toolbar button and check box built
 * for the action. Its checked state is updated when the selection is checked and each time an item
 * is marked. For a multiple selection, performAction reads the group's completed status once and
 * flips only the items whose own status matches it. Engine failures are logged per item and do not
 * stop the loop.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableCheckBox;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class ActionComplete extends AbstractMultipleItemsAction
{
	private static Logger logger = Logger.getLogger(ActionComplete.class);

	private JMenuItem menuItem;

	/**
	 * Every menu item, toolbar button and check box this action creates is added here and follows
	 * the action's enabled and checked state.
	 */
	private ButtonList buttons;

	public ActionComplete(ApplicationFrameActionList theAppActionList)
	{
		super(theAppActionList, ActionKey.COMPLETE, StringResources.ACTION_MARK_COMPLETED, ImageResources.ACT_TASKCOMPLETE);
		buttons = new ButtonList(false);
		setType(AppAction.ActionType.CHECKABLE);
	}

	private void markItemComplete(AbstractItem item)
	{
		// The new status is the inverse of the current one: a completed item is reopened and an
		// open item is completed.
		boolean selected = !item.isStatusCompleted();
		try
		{
			item.markComplete(selected);
			// Reached only if markComplete did not throw, so a failed item leaves the buttons
			// unchanged.
			buttons.setSelected(selected);
		}
		catch (EngineException e1)
		{
			logger.error(e1, e1);
		}
	}

	private void markItemsComplete(List<AbstractItem> items)
	{
		if (items != null && items.size() > 0)
		{
			boolean itemsStatus = GWEngineUtils.areItemsStatusCompleted(items);
			
			for (AbstractItem item : items)
			{
				// Only items whose status equals the group status are flipped. If the group status
				// is false, only the items not yet completed are marked complete and completed
				// ones are left alone. If it is true, the completed items are reopened.
				if (itemsStatus == item.isStatusCompleted())
					markItemComplete(item);
			}
		}
	}
	
	@Override
	protected boolean checkEnableOnSelect()
	{
		// Stays false when there are no items or when the model is neither single nor multiple.
		boolean enableOnSelect = false;
		
		if (hasItems())
		{
			if (isSingleItemModel())
			{
				AbstractItem item = getItem();
				enableOnSelect = item.canComplete();
				// The non-short-circuit & evaluates both sides, and the buttons show as checked
				// only when the item can be completed and already is.
				buttons.setSelected(enableOnSelect & item.isStatusCompleted());
			}
			else if (isMultipleItemsModel())
			{
				List<AbstractItem> items = getItems();
				enableOnSelect = GWEngineUtils.canCompleteItems(items);
				
				// Applies the same rule to a multiple selection through the group helpers.
				buttons.setSelected(enableOnSelect & GWEngineUtils.areItemsStatusCompleted(items)); 
			}
		}

		return enableOnSelect;
	}

	protected void performAction(ActionEvent e)
	{
		if (isSingleItemModel())
		{
			AbstractItem item = getItem();
			markItemComplete(item);
		}
		else if (isMultipleItemsModel())
		{
			List<AbstractItem> items = getItems();
			markItemsComplete(items);
		}
	}

	public JMenuItem getMenuItem()
	{
		// Each call builds a new menu item and keeps only the latest one in menuItem, while every
		// one built stays in buttons.
		menuItem = OS.createMenuItem(this);
		buttons.add(menuItem);
		return menuItem;
	}

	public JComponent getToolBarComponent()
	{
		AbstractButton button = (AbstractButton) super.getToolBarComponent();
		buttons.add(button);
		return button;
	}

	/**
	 * Replaces the icon with the completed label, aligns the text right and sets a hand cursor
	 * whenever the mouse moves over the box.
	 */
	public static void decorateCheckBox(OrientableCheckBox checkBox)
	{
		checkBox.setText(StringResources.COMPLETED);
		checkBox.setIcon(null);
		checkBox.setHorizontalAlignment(SwingConstants.RIGHT);
		checkBox.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
		});
	}	
	
	public SkinnableCheckBox getCheckBox()
	{
		// Each call builds a new check box bound to this action and registers it so that it
		// follows enable and select changes.
		SkinnableCheckBox cbCompleted = new SkinnableCheckBox(this);
		decorateCheckBox(cbCompleted);
		buttons.add(cbCompleted);
		return cbCompleted;
	}

	public void setEnabled(boolean newValue)
	{
		super.setEnabled(newValue);

		// buttons is null until the constructor body assigns it, and an empty list has nothing to
		// update.
		if (buttons != null && buttons.size() > 0)
		{
			buttons.setEnabled(newValue);
		}
	}

	public boolean showWithText()
	{
		return false;
	}

	/**
	 * @return Returns the group.
	 */
	public ButtonList getGroup()
	{
		// Returns the field itself, so callers share and can change the same list that setEnabled
		// and setSelected update.
		return buttons;
	}
}
