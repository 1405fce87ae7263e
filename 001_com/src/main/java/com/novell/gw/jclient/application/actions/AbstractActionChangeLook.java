/*
 * Base for actions that switch between two looks: performing one sends command 1120 with its
 * lookType, and a frame-level listener for 1120 toggles the action's enabled state.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;

import java.awt.event.ActionEvent;

public abstract class AbstractActionChangeLook extends AppAction  {
	public final static int TYPE_NEW = 0;
	public final static int TYPE_CLASSIC = 1;
	
	/**
	 * Defaults to 0 (TYPE_NEW) unless assigned; both the sent command and the listener's
	 * comparison use it.
	 */
	protected int lookType;
	
	protected AbstractActionChangeLook(ActionList theActionList, ActionKey theCommand, String theText)
	{
		super(theActionList, theCommand, theText);	
	}
	
	protected void registerListeners() {
		Level level = getController().getFrameLevel();
		addListenerDescriptor(new AppEventListenerDescriptor(level, 1120, new ChangeLookListener()));		
	}
	
	protected void performAction(ActionEvent theEvent) {
		// The look type is boxed as command data; a classic-look action sends 1120 with 1.
		actionList.processCommand(new Command(1120, new Integer(lookType)));
	}

	private class ChangeLookListener extends AppEventListener {
		public void handle(AppEvent theEvent) {
			// The cast requires the event's data to be an Integer look type.
			int lookType = ((Integer)theEvent.getData()).intValue();
			// Enabled only when the announced look differs from this action's lookType; a matching
			// look disables the action.
			setEnabled(lookType != AbstractActionChangeLook.this.lookType);
		}
	}
}
