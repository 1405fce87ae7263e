/*
 * Controller for the shared-folder install dialog: it passes the dialog and the application
 * controller up to the generic dialog controller and adds no behaviour of its own.
 */
package com.novell.gw.jclient.application.dialogs.installfolder;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.dialogs.DialogController;

/**
 * Controller of the shared folder installation dialog.
 */
public class InstallFolderDialogController extends
		ApplicationDialogController<InstallFolderDialog> implements
		DialogController {

	public InstallFolderDialogController(InstallFolderDialog frame,
			MVCController applicationInstance) {
		super(frame, applicationInstance);
	}
}
