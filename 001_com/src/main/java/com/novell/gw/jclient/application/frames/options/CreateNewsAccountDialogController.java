package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

/**
 * Controller for the CreateNewsAccountDialog
 */
public class CreateNewsAccountDialogController extends MVCController implements
        DialogController
{
    /**
     * This is a constructor that accepts owner and parent controller
     * @param owner owner frame
     * @param theParentController parent controller
     */
	public CreateNewsAccountDialogController(MVCView owner, MVCController theParentController)
    {
        // Adds nothing to MVCController. The dialog passes it to FolderNamePane and reads the user
        // GUID through it.
        super(owner, theParentController);
    }
}
