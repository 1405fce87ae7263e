/*
 * Gives ShareListTable its own MVCController, built from the table as view and the controller
 * passed in as parent, adding no behavior.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class ShareListTableController extends MVCController
{
	private static Logger logger = Logger.getLogger(ShareListTableController.class);
	
	public ShareListTableController(MVCView mvcView, MVCController parent)
	{
		super(mvcView, parent);
	}

}
