package com.novell.gw.jclient.application.controls.attachmentlist.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Opens an attached item the way the "Open Item" action does.
 */
public class ActionOpenMessageAtt extends AppAction 
{
	public ActionOpenMessageAtt(ActionList actionList)
	{
		super(actionList, ActionKey.OPEN_GWITEM_ATTACHMENT, StringResources.OPEN, ImageResources.ACT_OPEN_ITEM);
	}

	protected void performAction(ActionEvent e) 
	{
		// With no model, nothing opens. A model must be an AbstractItem for the cast.
		if(getMVCModel() != null)
			MessageUtils.doOpenItem(null, (AbstractItem)getMVCModel(), true, getUserGuid()); 
	}

	public JMenuItem getMenuItem() 
	{
		return OS.createMenuItem(this);
	}

	/**
	 * Returning null means no toolbar component.
	 */
	public JComponent getToolBarComponent() 
	{
		// not implemented
		return null;
	}
}
