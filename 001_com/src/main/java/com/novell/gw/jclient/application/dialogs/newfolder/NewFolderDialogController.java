/*
 * Gives NewFolderDialog the MVC controller that it and its sharing pane are built with. doCommand
 * has an empty body, so any command reaching it does nothing.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.GWDialogController;

import org.apache.log4j.Logger;

public class NewFolderDialogController extends GWDialogController
{
	private static Logger logger = Logger.getLogger(NewFolderDialogController.class);

	public NewFolderDialogController(MVCView view)
	{
		super(view);
	}

	protected void doCommand(Command command)
	{
	}
}
