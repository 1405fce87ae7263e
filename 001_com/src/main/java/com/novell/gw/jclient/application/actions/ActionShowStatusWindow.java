/*
 * Checkable action that shows or hides the sync status window owned by the engine's callback
 * listener. Its selection follows the window's actual visibility: it is read at construction, read
 * again after each toggle, and set by frame-level listeners when the window reports being shown or
 * hidden. The inherited buttonList holds its toolbar button and menu item, so selection and
 * enabled state reach them as well.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class ActionShowStatusWindow extends AbstractAccountsAction
{
	public ActionShowStatusWindow(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.SHOW_STATUS_WINDOW, 
			StringResources.SHOW_STATUS_WINDOW, ImageResources.ICON_ACT_SHOW_STATUS_WINDOW);
		
		setToolTipText(StringResources.DESCRIPTION_SHOW_STATUS_WINDOW);

		setType(ActionType.CHECKABLE);
		setSelected(EngineCommandManager.getCallBackListener().getSyncFrame().isVisible());
	}
	
	protected void performAction(ActionEvent e)
	{
		EngineCommandManager.getCallBackListener().getSyncFrame().switchView();
		// Reads the visibility back after switchView instead of flipping the flag, so the tick
		// matches the window even if its state did not change.
		setSelected(EngineCommandManager.getCallBackListener().getSyncFrame().isVisible());
	}
	
	public JComponent getToolBarComponent()
	{
		JComponent component = super.getToolBarComponent();
		// Only button components can join the list; any other toolbar component is returned
		// without being tracked.
		if (component instanceof AbstractButton)
		{
			buttonList.add((AbstractButton) component);
		}
		return component;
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

	public javax.swing.JMenuItem getMenuItem()
	{
		JMenuItem menuItem = super.getMenuItem();
		buttonList.add(menuItem);
		return menuItem;
	}

	protected void registerListeners()
	{
		Level frameLevel = getController().getFrameLevel();

		// These events keep the tick correct when the status window is opened or closed outside
		// this action.
		addListenerDescriptor( new AppEventListenerDescriptor(frameLevel, 
			Commands.STATUS_WINDOW_SHOWED, new STATUS_WINDOW_SHOWED_Listener()) );

		addListenerDescriptor( new AppEventListenerDescriptor(frameLevel, 
			Commands.STATUS_WINDOW_HIDED, new STATUS_WINDOW_HIDED_Listener()) );
	}

	private class STATUS_WINDOW_SHOWED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setSelected(true);
		}
	}

	private class STATUS_WINDOW_HIDED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setSelected(false);
		}
	}
}
