/*
 * Controller that RulesTable creates with itself as the view and the dialog's controller as
 * parent. It registers one listener at the frame level so that an UPDATE_RULE_LIST event makes the
 * table reload its rule list through refreshModel.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class RulesTableController extends MVCController
{
	private static Logger logger = Logger.getLogger(RulesTableController.class);

	public RulesTableController(MVCView mvcView, MVCController parent)
	{
		super(mvcView, parent);
	}

	protected void initListeners()
	{
		// The listener is registered at the level of the enclosing frame, so UPDATE_RULE_LIST
		// events for that frame reach this table.
		Level level = getFrameLevel();

		UPDATE_RULE_LIST_listener update_rule_list_listener = new UPDATE_RULE_LIST_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.UPDATE_RULE_LIST, update_rule_list_listener));
	}

	private RulesTable getTable()
	{
		// The cast holds because the only view passed in by RulesTable is the table itself.
		return (RulesTable)getMVCView();
	}

	//  -------------------------------------------------------------------------------
	//  EVENT LISTENER
	//  -------------------------------------------------------------------------------
	private class UPDATE_RULE_LIST_listener extends AppEventListener
	{
		public void handle(AppEvent evt)
		{
			getTable().refreshModel();
		}
	}
}
