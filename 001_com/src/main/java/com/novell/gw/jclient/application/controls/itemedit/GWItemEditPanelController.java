/*
 * Routes commands from the item edit panel by numeric ID: some replace the view's model with the
 * command, one passes a TimeInterval to the panel, and two write a recipient list into the current
 * item. The remaining IDs switch the panel between plain-text and HTML editing, or enable "Save
 * Draft". The current item comes from the view's model and is handed back to setMVCModel after its
 * recipients change. The named actions are looked up in the action list.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class allows to control which menu items or toolbar buttons are enabled or disabled.
 */
public class GWItemEditPanelController extends AbstractMVCController
{
	/**
	 * Assigned once in the static block below, which fills the cached Class on first use and
	 * passes it to Logger.getLogger.
	 */
	private static Logger logger;
	static Class gwItemEditPanelControllerClass;
	static
	{
		logger = Logger.getLogger(null == gwItemEditPanelControllerClass
			? (gwItemEditPanelControllerClass = classForName("com.novell.gw.jclient.application.controls.itemedit.GWItemEditPanelController"))
			: gwItemEditPanelControllerClass);
	}

	public GWItemEditPanelController(MVCView view)
	{
		super(view);
	}

	/**
	 * IDs are tested in order; an ID matching none of the branches is ignored.
	 */
	protected void doCommand(Command cmd)
	{
		if (cmd.isEqualsID(2600))
			setMVCModel(cmd);
		else if (cmd.isEqualsID(260))
			((GWItemEditPanel)getMVCView()).setTime((TimeInterval)cmd.getCommandObject());
		else if (cmd.isEqualsID(2500))
			setMVCModel(cmd);
		else if (cmd.isEqualsID(1050))
			setMVCModel(cmd);
		else if (cmd.isEqualsID(310))
		{
			// The view's model must be an AbstractGWItem and the command object a List, or the
			// casts throw ClassCastException.
			AbstractGWItem item = (AbstractGWItem)getMVCView().getMVCModel();
			setRecipients(item, (List)cmd.getCommandObject());
			setMVCModel(item);
		}
		else if (cmd.isEqualsID(2100))
		{
			// Unlike ID 310, this branch empties the To, CC and BC fields before the new
			// recipients are applied.
			GWItemEditPanel view = (GWItemEditPanel)getMVCView();
			view.tfTo.clear();
			view.tfCC.clear();
			view.tfBC.clear();
			AbstractGWItem item = (AbstractGWItem)getMVCView().getMVCModel();
			setRecipients(item, (List)cmd.getCommandObject());
			setMVCModel(item);
		}
		else if (cmd.isEqualsID(2700))
		{
			// Mode 0 is paired with the "Plain Text" action, which is marked selected only when
			// setHTMLEditMode reports true.
			if ( ((GWItemEditPanel)getMVCView()).setHTMLEditMode(0) )
				((ActionPlainText)getActionList().getAction("Plain Text")).setSelected(true);
		}
		else if (cmd.isEqualsID(2800))
		{
			if ( ((GWItemEditPanel)getMVCView()).setHTMLEditMode(1) )
				((ActionHTMLText)getActionList().getAction("HTML Text")).setSelected(true);
		}
		else if (cmd.isEqualsID(1600))
		{
			// The command object must be a non-null Boolean, since booleanValue() is called on it.
			Boolean saveDraftAvailable = (Boolean)cmd.getCommandObject();
			getActionList().getAction("Save Draft").setEnabled(saveDraftAvailable.booleanValue());
		}
	}

	private void setRecipients(AbstractGWItem item, List recipients)
	{
		item.setRecipients(recipients);
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called from
	 * a static initializer.
	 */
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
