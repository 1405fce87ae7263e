/*
 * Checkable action that shows or hides the navigation bar. The visibility flag lives in the user's
 * appearance settings. The action writes it there, applies it to the main frame when that frame is
 * a GWMainAppFrame, and keeps one menu item ticked to match. A frame-level listener re-reads the
 * setting whenever ACTION_SHOW_HIDE_NAV_BAR is fired.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

public class ActionShowHideNavBar extends AbstractMainFrameAction
{
	private JMenuItem menuItem;
	
	public ActionShowHideNavBar(ActionList actionList)
	{
		super(actionList, ActionKey.SHOW_HIDE_NAV_BAR, StringResources.NAV_BAR);
		setType(ActionType.CHECKABLE);
		// getMenuItem returns this single item on every call, so the ticks set in performAction
		// and in the listener always reach it.
		menuItem = OS.createMenuItem(this);
		menuItem.setSelected(isNavBarVisible());
	}

	protected void performAction(ActionEvent e)
	{
		// The new state is taken from the clicked source. It is stored in the settings first, then
		// pushed to the frame and the menu item.
		boolean selected = ((AbstractButton)e.getSource()).isSelected();
		EngineCommandManager.getInstance(getUserGuid()).getAppearanceSettings().setNavBarVisible(selected);
		if (getFrame() instanceof GWMainAppFrame)
		{
			((GWMainAppFrame) getActionList().getMVCView()).setNavBarVisible(selected);
		}
		menuItem.setSelected(selected);
	}
	
	public JMenuItem getMenuItem()
	{
		return menuItem;
	}
	
	private boolean isNavBarVisible()
	{
		return EngineCommandManager.getInstance(getUserGuid()).getAppearanceSettings().isNavBarVisible();	
	}
	
	protected void registerListeners()
	{
		super.registerListeners();

		Level frameLevel = getController().getFrameLevel();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SHOW_HIDE_NAV_BAR, 
			new ACTION_SHOW_HIDE_NAV_BAR_Listener()));
	}

	private class ACTION_SHOW_HIDE_NAV_BAR_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			if (getFrame() instanceof GWMainAppFrame)
			{
				menuItem.setSelected(isNavBarVisible());
			}
		}
	}
}
