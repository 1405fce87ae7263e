/*
 * Controller for the edit panel template dialog; all of its behaviour comes from the MVC base
 * class, set up through the two-argument constructor.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

import org.apache.log4j.Logger;

/**
 * Controller of the edit panel template dialog.
 * 
 */
public class EditPanelTemplateDialogController
    extends MVCController
    implements DialogController
{
    private static Logger logger = Logger.getLogger(EditPanelTemplateDialogController.class);

    /**
     * Passes the view and the parent controller straight to the base class unchanged.
     */
    public EditPanelTemplateDialogController(MVCView _mvcView, MVCController _parent) {
        super(_mvcView, _parent);
    }
}
