/*
 * Controller for AdvancedConditionsDialog: it registers ActionShowConditionPopup and, at the frame
 * level, a listener for RULES_ROW_SELECTED events. Each event carries the clicked row button,
 * which the listener passes to the view's processRowSelection to open the condition popup.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.dialogs.DialogController;

import javax.swing.JButton;

public class AdvancedConditionsDialogActionList extends ActionList<AdvancedConditionsDialog> implements DialogController{

	public AdvancedConditionsDialogActionList(AdvancedConditionsDialog view, MVCController parent) 
	{
		super(view, parent);

		addAction(new ActionShowConditionPopup( this ) );
	}

	
	@Override
	protected void initListeners()
	{
		Level shellLvl = getFrameLevel();
	
		RULES_ROW_SELECTED_listener l = new RULES_ROW_SELECTED_listener();
		// 950: row selected event
		AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor( shellLvl, Commands.RULES_ROW_SELECTED, l );
		addListenerDescriptor(descriptor);
	}
	
	private class RULES_ROW_SELECTED_listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent event)
		{
			// The event data must be a JButton inside a RowPane, because processRowSelection casts
			// both.
			getMVCView().processRowSelection( (JButton) event.getData() );
		}
	}
	
}
