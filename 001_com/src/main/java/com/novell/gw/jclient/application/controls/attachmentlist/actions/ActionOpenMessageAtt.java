package com.novell.gw.jclient.application.controls.attachmentlist.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Opens an attached item through the shared "Open Item" action.
 */
public class ActionOpenMessageAtt extends AppAction 
{
	public ActionOpenMessageAtt(ActionList actionList)
	{
		super(actionList,new AppActionModel("open gwitem attachment", StringResources.OPEN, ImageResources.ACT_OPEN_ITEM));
	}

	protected void performAction(ActionEvent e) 
	{
		// The action is looked up by name, and the cast requires it to be an ActionOpenItem.
		ActionOpenItem action = (ActionOpenItem)getActionList().getAction("Open Item");
		// With no model, nothing opens. A model must be an AbstractGWItem for the cast.
		if(getMVCModel() != null)
			action.doOpenItem(new ItemDescription((AbstractGWItem)getMVCModel())); 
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
