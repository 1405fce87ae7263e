/*
 * Tabbed pane that sends Ctrl+Up (main or keypad) to the PREV_ITEM action instead of normal tab
 * handling, passing every other key on to the superclass.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;

import java.awt.event.KeyEvent;

public class ItemViewTabbedPane extends OrientableTabbedPane
{

	private ActionList actionList;

	public ItemViewTabbedPane(ActionList actionList)
	{
		this.actionList =actionList;
	}

	protected void processKeyEvent(KeyEvent event)
	{
		if ((event.getKeyCode() == KeyEvent.VK_UP || event.getKeyCode() == KeyEvent.VK_KP_UP)
				&& event.isControlDown())
		{
			// Only the press fires the action; release and typed events for Ctrl+Up still bypass
			// the superclass.
			if (event.getID() == KeyEvent.KEY_PRESSED)
			{
				actionList.performAction(ActionKey.PREV_ITEM);
			}
		}
		else
		{
			super.processKeyEvent(event);
		}
	}
}
