package com.syreren;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

/**
 * Base action list for dialogs, implementing DialogController.
 *
 */
public abstract class DlgActionList extends ActionList implements DialogController
{

	/**
	 * View and controller pass unchanged to ActionList.
	 */
	public DlgActionList(MVCView view, MVCController controller)
	{
		super(view, controller);
	}
}
