/*
 * Defines the block-sender junk action: the constructor supplies its key and label, and triggering
 * it hands a fixed filtering type to the integer performAction of AbstractJunkAction.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionBlockSender extends AbstractJunkAction
{
	public ActionBlockSender(ActionList theAppActionList)
	{
		super(theAppActionList, ActionKey.BLOCK_SENDER, StringResources.BLOCK_SENDER_D);
	}

	@Override
	protected void performAction(ActionEvent e)
	{
		// 2 selects the block filtering type
		super.performAction(2);
	}
}
