/*
 * Print action that passes its model, together with its action list, to PrintUtils.print when that
 * model is a PrintInformation; any other model is logged at debug level and the action does
 * nothing.
 */
package com.novell.gw.jclient.application.printing;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.apache.log4j.Logger;

public class ActionPrintForm extends AppAction
{
	private static Logger logger = Logger.getLogger (ActionPrintForm.class);
	
	public ActionPrintForm(ActionList actionList)
	{
		super (actionList, ActionKey.PRINT_FORM, StringResources.PRINT);
		// Clears the small icon, so a button built from this action shows only its text.
		putValue (AbstractAction.SMALL_ICON, null);
	}
	
	public void performAction(ActionEvent evt) 
	{
		if (!(getMVCModel () instanceof PrintInformation))
		{
			logger.debug ("Invalid model detected. Expecting PrintInformation instance. Received: [" + getMVCModel () + ']');
			return;
		}
		
		PrintUtils.print ((PrintInformation)getMVCModel (), getActionList ());
	}
}
